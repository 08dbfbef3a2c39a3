/*
 * Overwrites the shared RADDVariables dimension tokens with this product's corner radii, component
 * sizes, component spacings and layout spacings, all in dp. Like the text styles, it mutates
 * global state, so it has to run before any composable reads these tokens. Within each family the
 * assignments are listed in text order of the names, so the token ending in 10 comes right after
 * the one ending in 1.
 */
package gr.dorvovik.box.boxCode.tokens

import androidx.compose.ui.unit.dp
import com.valdato.radd.tokens.RADDVariables

fun createProductVariables() {
    RADDVariables.radiusExtraExtraLarge = 48.dp
    RADDVariables.radiusExtraLarge = 32.dp
    RADDVariables.radiusExtraSmall = 4.dp
    RADDVariables.radiusFull = 999.dp
    RADDVariables.radiusLarge = 24.dp
    RADDVariables.radiusMedium = 16.dp
    RADDVariables.radiusSmall = 8.dp
    RADDVariables.radiusZero = 0.dp

    RADDVariables.sizingComponent0 = 0.dp
    RADDVariables.sizingComponent1 = 1.dp
    // The suffix ranks the size rather than naming its value: sizingComponent10 is 24.dp, between
    // 9 at 22.dp and 11 at 28.dp.
    RADDVariables.sizingComponent10 = 24.dp
    RADDVariables.sizingComponent11 = 28.dp
    RADDVariables.sizingComponent12 = 32.dp
    RADDVariables.sizingComponent13 = 40.dp
    RADDVariables.sizingComponent14 = 48.dp
    RADDVariables.sizingComponent15 = 64.dp
    RADDVariables.sizingComponent16 = 72.dp
    RADDVariables.sizingComponent17 = 80.dp
    RADDVariables.sizingComponent18 = 88.dp
    // The steps are uneven: 18 to 19 jumps from 88 to 144, and 144 also equals
    // sizingTextAreaHeight.
    RADDVariables.sizingComponent19 = 144.dp
    RADDVariables.sizingComponent2 = 2.dp
    RADDVariables.sizingComponent20 = 160.dp
    RADDVariables.sizingComponent3 = 4.dp
    RADDVariables.sizingComponent4 = 8.dp
    RADDVariables.sizingComponent5 = 10.dp
    RADDVariables.sizingComponent6 = 12.dp
    RADDVariables.sizingComponent7 = 16.dp
    RADDVariables.sizingComponent8 = 20.dp
    RADDVariables.sizingComponent9 = 22.dp

    RADDVariables.sizingInputHeight = 72.dp
    // Equals sizingComponent14, spacingComponent10 and radiusExtraExtraLarge, all 48.dp.
    RADDVariables.sizingMinimumTappableArea = 48.dp
    RADDVariables.sizingTextAreaHeight = 144.dp
    RADDVariables.sizingViewport = 360.dp

    RADDVariables.spacingComponent0 = 0.dp
    // Component spacing runs 2, 4 and 8, then climbs in 4.dp steps to 24 and in 8.dp steps to 48.
    RADDVariables.spacingComponent1 = 2.dp
    RADDVariables.spacingComponent10 = 48.dp
    RADDVariables.spacingComponent2 = 4.dp
    RADDVariables.spacingComponent3 = 8.dp
    RADDVariables.spacingComponent4 = 12.dp
    RADDVariables.spacingComponent5 = 16.dp
    RADDVariables.spacingComponent6 = 20.dp
    RADDVariables.spacingComponent7 = 24.dp
    RADDVariables.spacingComponent8 = 32.dp
    RADDVariables.spacingComponent9 = 40.dp

    RADDVariables.spacingLayout0 = 0.dp
    // Layout spacing starts at 16.dp and climbs in 8.dp steps up to spacingLayout7 at 64.dp, then
    // goes to 80, 96 and 128.
    RADDVariables.spacingLayout1 = 16.dp
    RADDVariables.spacingLayout10 = 128.dp
    RADDVariables.spacingLayout2 = 24.dp
    RADDVariables.spacingLayout3 = 32.dp
    RADDVariables.spacingLayout4 = 40.dp
    RADDVariables.spacingLayout5 = 48.dp
    RADDVariables.spacingLayout6 = 56.dp
    RADDVariables.spacingLayout7 = 64.dp
    RADDVariables.spacingLayout8 = 80.dp
    RADDVariables.spacingLayout9 = 96.dp
}
