/*
 * Column of label/value rows for an order's costs, with the final row styled as the total,
 * followed by an optional tappable info link.
 */
package gr.dorvovik.box.boxCode.components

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
 * The price breakdown of an order: one row per (title, value) item, the last one (the total) in
 * bold, and optionally an info button that explains how the price was worked out.
 */
@Composable
fun PriceBreakdownView(
    items: List<Pair<String, String>>,
    showInfoIconButton: Boolean,
    infoText: String?,
    onInfoButtonClicked: () -> Unit
) {
    RADDColumn(
        modifier = Modifier.fillMaxWidth(),
        padding = RADDPadding(16.dp),
        gap = 8.dp,
    ) {
        // Each pair is destructured into title and value. The style switch uses lastIndex: with
        // three items only index 2 is bold, with one item that single row is bold, and an empty
        // list draws no rows.
        items.forEachIndexed { index, (title, value) ->
            val style = if (index == items.lastIndex) RADDTextStyles.subtitleL else RADDTextStyles.bodySRegular
            RADDRow(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The title takes the remaining width through weight, which pushes the value to
                // the right edge.
                RADDText(modifier = Modifier.weight(1f), text = title, style = style, color = neutralScheme.basicText)
                RADDText(text = value, style = style, color = neutralScheme.basicText)
            }
        }
        // The icon appears whenever the flag is set. infoText only adds a label beside it, and the
        // whole row, icon included, takes the tap.
        if (showInfoIconButton) {
            RADDRow(
                modifier = Modifier.setOnSingleClick { onInfoButtonClicked() },
                gap = 4.dp,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RADDImage(model = RADDImageModel(R.drawable.info_icon), size = 16.dp, tint = neutralScheme.basicAccent.color)
                infoText?.let { RADDText(text = it, style = RADDTextStyles.linkS, color = neutralScheme.basicAccent) }
            }
        }
    }
}
