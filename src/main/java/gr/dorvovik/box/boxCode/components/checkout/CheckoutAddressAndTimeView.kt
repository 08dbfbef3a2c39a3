/*
 * Two-part checkout block. An address row with icon, title and subtitle comes first; then, only
 * after a time is picked, a separator and a tappable time row follow. The address row's tap and
 * its arrow are controlled by separate flags, so the row can be tappable without an arrow or the
 * reverse.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.annotation.DrawableRes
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
import gr.dorvovik.box.boxCode.components.BoxSeparatorView
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick

/**
 * The checkout's address row (icon, title, address) and, under it, the delivery time row. The
 * address row takes taps only when it is interactive; a takeaway order has no address to pick, so
 * its row shows no arrow. The time row shows once a time is chosen.
 */
@Composable
fun CheckoutAddressAndTimeView(
    title: String,
    @DrawableRes drawable: Int,
    subtitle: String,
    isTakeaway: Boolean,
    isUserInteractive: Boolean,
    isArrowVisible: Boolean,
    hasSelectedTime: Boolean,
    @DrawableRes deliveryTimeDrawable: Int,
    deliveryTimeText: String,
    onTimeslotClicked: () -> Unit,
    onAddressClicked: () -> Unit,
) {
    RADDColumn(modifier = Modifier.fillMaxWidth()) {
        // Taps reach onAddressClicked only while isUserInteractive is true.
        RADDRow(
            modifier = Modifier
                .fillMaxWidth()
                .setOnSingleClick(isEnabled = isUserInteractive) { onAddressClicked() },
            padding = RADDPadding(16.dp),
            gap = 12.dp,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The address icon is required and is tinted with the text colour.
            RADDImage(model = RADDImageModel(drawable), size = 24.dp, tint = neutralScheme.basicText.color)
            // The text column takes the spare width, which keeps the arrow at the end.
            RADDColumn(modifier = Modifier.weight(1f), gap = 2.dp) {
                RADDText(text = title, style = RADDTextStyles.subtitleL, color = neutralScheme.basicText)
                RADDText(text = subtitle, style = RADDTextStyles.bodySRegular, color = neutralScheme.basicTextRecessive)
            }
            // Both conditions must hold: isArrowVisible true with isTakeaway true still shows no
            // arrow.
            if (isArrowVisible && !isTakeaway) {
                RADDImage(model = RADDImageModel(R.drawable.ic_arrow_right), size = 16.dp, tint = neutralScheme.basicText.color)
            }
        }
        // Without a selected time, neither the separator nor the time row is drawn, so the block
        // ends after the address row.
        if (hasSelectedTime) {
            BoxSeparatorView(modifier = Modifier.fillMaxWidth())
            // The time row is always tappable and always shows its arrow, unlike the address row.
            RADDRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .setOnSingleClick { onTimeslotClicked() },
                padding = RADDPadding(16.dp),
                gap = 12.dp,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 0 is never a valid Android resource id, so it means no icon and the text then
                // starts at the row's edge.
                if (deliveryTimeDrawable != 0) {
                    RADDImage(model = RADDImageModel(deliveryTimeDrawable), size = 24.dp, tint = neutralScheme.basicText.color)
                }
                RADDText(
                    modifier = Modifier.weight(1f),
                    text = deliveryTimeText,
                    style = RADDTextStyles.subtitleL,
                    color = neutralScheme.basicText
                )
                RADDImage(model = RADDImageModel(R.drawable.ic_arrow_right), size = 16.dp, tint = neutralScheme.basicText.color)
            }
        }
    }
}
