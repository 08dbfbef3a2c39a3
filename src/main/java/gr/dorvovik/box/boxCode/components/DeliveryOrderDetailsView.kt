/*
 * Vertical list of order-detail blocks. It shows an optional heading, then for each element a bold
 * title with its subtitle lines beneath, then an optional link-styled action.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.valdato.kmmsharedmodule.logic.order.OrderDetailsElement

/**
 * The details of a delivered order (order number and date, shop, customer): a title, one block per
 * element with its lines, and a link (e.g. to the delivery receipt) when there is one.
 */
@Composable
fun DeliveryOrderDetailsView(
    title: String?,
    items: List<OrderDetailsElement>,
    ctaTitle: String?,
    onCtaClicked: () -> Unit
) {
    RADDColumn(
        modifier = Modifier.fillMaxWidth(),
        padding = RADDPadding(vertical = 16.dp),
        gap = 12.dp,
    ) {
        // A null title renders nothing, so the first block sits at the top.
        title?.let { RADDText(text = it, style = RADDTextStyles.titleS, color = neutralScheme.basicText) }
        // Blocks follow the list order; an empty list leaves only the heading and the link.
        items.forEach { element ->
            RADDColumn(gap = 2.dp) {
                RADDText(text = element.title, style = RADDTextStyles.bodySBold, color = neutralScheme.basicText)
                // Each subtitle line is a separate text, spaced 2dp apart, tighter than the 12dp
                // between blocks.
                element.subTitlesList.forEach { line ->
                    RADDText(text = line, style = RADDTextStyles.bodySRegular, color = neutralScheme.basicTextRecessive)
                }
            }
        }
        // Both null and empty hide the link, so an empty string never produces an invisible tap
        // target.
        if (!ctaTitle.isNullOrEmpty()) {
            RADDText(
                modifier = Modifier.setOnSingleClick { onCtaClicked() },
                text = ctaTitle,
                style = RADDTextStyles.linkM,
                color = neutralScheme.basicAccent
            )
        }
    }
}
