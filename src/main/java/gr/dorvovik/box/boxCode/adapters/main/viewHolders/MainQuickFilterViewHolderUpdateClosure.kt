/*
 * Renders a titled section whose content is a horizontally scrolling row of quick filter items.
 * The class itself is the composable lambda, so it can be passed wherever a @Composable () -> Unit
 * is expected. The title and info icon flag come from the SimpleSection. The row items, the scroll
 * tracking and the reaction to scrolling are built by separate closure objects, which receive the
 * list state, the coroutine scope and the scroll flags.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.QuickFilterItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle

/**
 * Titled section showing the quick filters as a horizontal row of chips.
 */
internal class MainQuickFilterViewHolderUpdateClosure(
    private val section: SimpleSection,
    private val boxListener: MyBoxHeaderAdapterListener?,
    private val quickFilters: List<QuickFilterItem>,
    private val listener: DiscoverFilterAdapterInterface?
) : @Composable () -> Unit {

    /**
     * Runs on each recomposition; the constructor values are fixed references, so showing a
     * different filter list needs a new instance.
     */
    @Composable
    override fun invoke() {
        MainSectionWithTitle(
            title = section.title,
            showInfoIcon = section.showInfoIcon,
            onInfoClicked = MainQuickFilterViewHolderUpdateClosure1x1(section, boxListener),
            content = {
                val listState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()
                val userHasScrolled = remember {
                    // Wrapping this in remember builds the derived state once and ties it to this
                    // listState. Readers are notified only when its computed value changes, and
                    // that value keys the LaunchedEffect below, which restarts its block on each
                    // change.
                    derivedStateOf(MainQuickFilterViewHolderUpdateUserHasScrolledClosure1x2x2x1(listState))
                }
                val hasScrolled = remember { mutableStateOf(false) }
                LaunchedEffect(
                    userHasScrolled.value,
                    MainQuickFilterViewHolderUpdateClosure1x2x1(coroutineScope, userHasScrolled, hasScrolled)
                )
                LazyRow(
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = MainQuickFilterViewHolderUpdateClosure1x2x2(quickFilters, listener, section)
                )
            }
        )
    }
}
