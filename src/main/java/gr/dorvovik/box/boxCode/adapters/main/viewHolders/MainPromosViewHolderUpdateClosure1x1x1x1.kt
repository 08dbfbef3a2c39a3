/*
 * Suspend block that jumps the given promo pager, without animation, straight back to its first
 * page.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class MainPromosViewHolderUpdateClosure1x1x1x1(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        pagerState.scrollToPage(0)
    }
}
