/*
 * Wraps a list of promo banners in a function object that runs as composable content within an
 * animated visibility scope. When invoked, it lays out a full-width column with 4 dp of vertical
 * padding. The rows themselves come from another closure type built from the same list.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

/**
 * Keeps the banner list so each invocation passes it on to the inner content.
 */
internal class CollectedPointsBreakdownViewCollectedPointsBreakdownViewClosure2x2(
    private val promoBanners: ArrayList<KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // Height wraps the banners instead of filling the parent.
        RADDColumn(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            padding = RADDPadding(vertical = 4.dp),
            content = CollectedPointsBreakdownViewCollectedPointsBreakdownViewClosure2x2x1(promoBanners)
        )
    }

}
