/*
 * Renders a titled section holding a horizontally scrolling row of popular brands, as a composable
 * lambda object built from the section, an optional listener and the brand list. The section
 * title, info icon flag and info click handler come from the section and listener. One lazy list
 * state drives the row and feeds a derived scroll flag. That flag keys a launched effect, which
 * also receives a coroutine scope and a remembered handled flag.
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

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle

/**
 * Implementing the composable function type lets an instance be passed anywhere composable content
 * is expected; its three inputs are fixed at construction.
 */
internal class MainPopularBrandsViewHolderUpdateClosure(
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
    private val popularBrands: List<PopularBrandItem>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MainSectionWithTitle(
            title = section.title,
            showInfoIcon = section.showInfoIcon,
            onInfoClicked = MainPopularBrandsViewHolderUpdateClosure1x1(section, listener)
        ) {
            val listState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()
            // Remembered so the handled flag survives recompositions instead of resetting to
            // false.
            val scrollHandled = remember { mutableStateOf(false) }

            // Remembering the derived state creates it once, so the effect key changes only when
            // the derived value itself flips.
            val userHasScrolled = remember {
                derivedStateOf(MainPopularBrandsViewHolderUpdateUserHasScrolledClosure1x2x2x1(listState))
            }

            // Restarts whenever the derived scroll flag flips
            LaunchedEffect(
                userHasScrolled.value,
                MainPopularBrandsViewHolderUpdateClosure1x2x1(coroutineScope, userHasScrolled, scrollHandled, section)
            )

            // Sharing listState here lets the derived flag observe this row's scroll position.
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = MainPopularBrandsViewHolderUpdateClosure1x2x2(popularBrands, listener, section)
            )
        }
    }
}
