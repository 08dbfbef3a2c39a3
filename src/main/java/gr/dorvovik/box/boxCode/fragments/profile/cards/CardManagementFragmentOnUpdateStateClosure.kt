/*
 * Builds the card management screen body as a composable lambda from one state snapshot and its
 * fragment. A pull-to-refresh container wraps the content; its spinner follows
 * showSwipeOnRefreshLoader, and its refresh action is built from the fragment's viewModel. Inside,
 * a shadowed full-width box renders the content closure.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.components.RADDBoxWithShadow

internal class CardManagementFragmentOnUpdateStateClosure(
    private val state: CardManagementState,
    private val fragment: CardManagementFragment
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The same remembered list state goes to both the shadow box and the content closure, so
        // they share one scroll position.
        val listState = rememberLazyListState()

        PullToRefreshBox(
            modifier = Modifier.background(neutralScheme.basicBackground.color),
            isRefreshing = state.showSwipeOnRefreshLoader,
            onRefresh = CardManagementFragmentOnUpdateStateClosure1x1(fragment.viewModel),
        ) {
            RADDBoxWithShadow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
                content = { CardManagementFragmentOnUpdateStateClosure1x2x1(listState, state, fragment)(this) }
            )
        }
    }
}
