/*
 * Returns true while the first visible item is partly scrolled off; stopping exactly on an item
 * boundary gives false.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.lazy.LazyListState

internal class MainQuickFilterViewHolderUpdateUserHasScrolledClosure1x2x2x1(
    private val lazyListState: LazyListState
) : Function0<Boolean> {
    override fun invoke() = lazyListState.firstVisibleItemScrollOffset > 0

}
