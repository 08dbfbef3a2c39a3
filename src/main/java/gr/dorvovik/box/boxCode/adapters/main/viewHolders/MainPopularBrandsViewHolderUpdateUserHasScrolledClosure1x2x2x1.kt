/*
 * Reports whether the row has scrolled: the result is true while the first visible item's scroll
 * offset is above zero.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.lazy.LazyListState

internal class MainPopularBrandsViewHolderUpdateUserHasScrolledClosure1x2x2x1(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        return listState.firstVisibleItemScrollOffset > 0
    }
}
