/*
 * Single tappable checkout row: a weighted title/subtitle column and an optional trailing arrow.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick

/**
 * The checkout row for what to do with products that are out of stock: its title, the choice made
 * and, when it can be changed, an arrow; a tap opens the choices.
 */
@Composable
fun CheckoutReplacementView(
    title: String,
    subtitle: String?,
    showArrow: Boolean,
    onReplacementClicked: () -> Unit
) {
    // The whole row is the tap target whether or not the arrow shows, so showArrow changes only
    // the look, not whether taps reach onReplacementClicked.
    RADDRow(
        modifier = Modifier
            .fillMaxWidth()
            .setOnSingleClick { onReplacementClicked() },
        padding = RADDPadding(horizontal = 16.dp, vertical = 8.dp),
        gap = 12.dp,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight makes the text column fill the width, keeping the arrow at the end.
        RADDColumn(modifier = Modifier.weight(1f), gap = 2.dp) {
            RADDText(text = title, style = RADDTextStyles.subtitleL, color = neutralScheme.basicText)
            // With no subtitle, only the title shows, centred vertically in the row.
            subtitle?.let {
                RADDText(text = it, style = RADDTextStyles.bodySRegular, color = neutralScheme.basicTextRecessive)
            }
        }
        // The arrow is 16dp and tinted with the text colour, as in the other checkout rows.
        if (showArrow) {
            RADDImage(model = RADDImageModel(R.drawable.ic_arrow_right), size = 16.dp, tint = neutralScheme.basicText.color)
        }
    }
}
