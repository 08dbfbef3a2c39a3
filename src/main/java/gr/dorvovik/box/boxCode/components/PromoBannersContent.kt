/*
 * Builds a column-scoped composable lambda that emits one CollectedPointsBreakdownItemView per
 * promo banner, filled from each banner's image, points string and title.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner

// Content listing one breakdown item per promo banner.
internal fun CollectedPointsBreakdownViewCollectedPointsBreakdownViewClosure2x2x1(
    promoBanners: ArrayList<KmmOrderStatusPromoBanner>
): @Composable ColumnScope.() -> Unit = {
    for (promoBanner in promoBanners) {
        // Items appear in list order, each padded 8 dp above and below, and an empty list emits
        // nothing.
        CollectedPointsBreakdownItemView(
            modifier = Modifier.padding(
                vertical = 8.dp,
            ),
            image = promoBanner.image,
            points = promoBanner.getPointsString(),
            rightText = promoBanner.title
        )
    }
}
