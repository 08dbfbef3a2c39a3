/*
 * Draws the unavailable-coupons screen as a composable lambda object. It wraps the content in a
 * pull-to-refresh box whose spinner follows the state's swipe-refresh flag, and fills it from a
 * list scroll state that is remembered across recompositions.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valdato.radd.neutralScheme
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsState

internal class UnAvailableCouponsFragmentOnUpdateStateClosure(
    private val couponsState: KmmUnavailableCouponsState,
    private val fragment: UnAvailableCouponsFragment
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        val listState = rememberLazyListState()

        // Refresh requests go to an object built from the fragment's viewModel, and the content
        // lambda calls the second object with the box scope as its receiver.
        PullToRefreshBox(
            isRefreshing = couponsState.showSwipeOnRefreshLoader,
            onRefresh = UnAvailableCouponsFragmentOnUpdateStateClosure1x1(fragment.viewModel),
            modifier = Modifier
                .background(color = neutralScheme.basicBackground.color),
            content = { UnAvailableCouponsFragmentOnUpdateStateClosure1x2(listState, couponsState)(this) }
        )
    }
}
