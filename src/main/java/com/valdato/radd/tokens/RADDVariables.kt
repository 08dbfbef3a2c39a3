/*
 * Holds one shared set of Dp sizes for radii, component sizing, other sizing and spacing, read by
 * callers as properties of a single object. Every property is a plain var, so an assignment
 * anywhere changes the value for all later readers. Compose does not track reads of these plain
 * properties, so changing one does not by itself trigger recomposition.
 */
package com.valdato.radd.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * All RADDVariables design tokens as Compose [Dp] values.
 *
 * Import: `com.valdato.radd.tokens.RADDVariables`
 *
 * Usage:
 * ```kotlin
 * import com.valdato.radd.tokens.RADDVariables
 *
 * Modifier.padding(RADDVariables.spacingComponent4)
 * RoundedCornerShape(RADDVariables.radiusMedium)
 * ```
 *
 * @rad_description RADDVariables — numeric scales for spacing, sizing, and radii.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object RADDVariables {

    // ── Radius ───────────────────────────────────────────────────────────────
    var radiusZero: Dp = 0f.dp
    var radiusExtraSmall: Dp = 4f.dp
    var radiusSmall: Dp = 8f.dp
    var radiusMedium: Dp = 16f.dp
    var radiusLarge: Dp = 24f.dp
    var radiusExtraLarge: Dp = 32f.dp
    var radiusExtraExtraLarge: Dp = 48f.dp
    /**
     * At 999dp this is larger than half of every other size defined here, including sizingViewport
     * at 360dp.
     */
    var radiusFull: Dp = 999f.dp

    // ── Sizing Component ─────────────────────────────────────────────────────
    var sizingComponent0: Dp = 0f.dp
    var sizingComponent1: Dp = 1f.dp
    var sizingComponent2: Dp = 2f.dp
    /**
     * Index numbers are positions in the scale, not multiples of a unit: sizingComponent3 is 4dp
     * and sizingComponent19 is 144dp.
     */
    var sizingComponent3: Dp = 4f.dp
    var sizingComponent4: Dp = 8f.dp
    var sizingComponent5: Dp = 10f.dp
    var sizingComponent6: Dp = 12f.dp
    var sizingComponent7: Dp = 16f.dp
    var sizingComponent8: Dp = 20f.dp
    var sizingComponent9: Dp = 22f.dp
    var sizingComponent10: Dp = 24f.dp
    var sizingComponent11: Dp = 28f.dp
    var sizingComponent12: Dp = 32f.dp
    var sizingComponent13: Dp = 40f.dp
    var sizingComponent14: Dp = 48f.dp
    var sizingComponent15: Dp = 64f.dp
    var sizingComponent16: Dp = 72f.dp
    var sizingComponent17: Dp = 80f.dp
    var sizingComponent18: Dp = 88f.dp
    var sizingComponent19: Dp = 144f.dp
    var sizingComponent20: Dp = 160f.dp

    // ── Sizing Other ─────────────────────────────────────────────────────────
    var sizingInputHeight: Dp = 72f.dp
    /**
     * This and the other sizes in this group are separate vars. Changing sizingComponent14, which
     * is also 48dp, does not change this one.
     */
    var sizingMinimumTappableArea: Dp = 48f.dp
    var sizingTextAreaHeight: Dp = 144f.dp
    var sizingViewport: Dp = 360f.dp

    // ── Spacing Component ────────────────────────────────────────────────────
    var spacingComponent0: Dp = 0f.dp
    var spacingComponent1: Dp = 2f.dp
    var spacingComponent2: Dp = 4f.dp
    var spacingComponent3: Dp = 8f.dp
    /**
     * The spacing indices do not match the sizing indices. spacingComponent4 is 12dp, while
     * sizingComponent4 is 8dp.
     */
    var spacingComponent4: Dp = 12f.dp
    var spacingComponent5: Dp = 16f.dp
    var spacingComponent6: Dp = 20f.dp
    var spacingComponent7: Dp = 24f.dp
    var spacingComponent8: Dp = 32f.dp
    var spacingComponent9: Dp = 40f.dp
    var spacingComponent10: Dp = 48f.dp

    // ── Spacing Layout ───────────────────────────────────────────────────────
    var spacingLayout0: Dp = 0f.dp
    /**
     * The layout scale starts at 16dp and climbs by 8dp up to 64dp. It then climbs by 16dp to 96dp
     * and ends at 128dp.
     */
    var spacingLayout1: Dp = 16f.dp
    var spacingLayout2: Dp = 24f.dp
    var spacingLayout3: Dp = 32f.dp
    var spacingLayout4: Dp = 40f.dp
    var spacingLayout5: Dp = 48f.dp
    var spacingLayout6: Dp = 56f.dp
    var spacingLayout7: Dp = 64f.dp
    var spacingLayout8: Dp = 80f.dp
    var spacingLayout9: Dp = 96f.dp
    var spacingLayout10: Dp = 128f.dp
}
