/*
 * Renders navigation items inside a titled section as a composable closure. Exactly two items fill
 * a fixed row, and any other count goes into a horizontal lazy list. The lazy list's scroll state
 * feeds a derived boolean that keys a launched effect. Each click handler is built from the
 * nullable click callback, the item, the composition's coroutine scope and the item's index.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle
import gr.dorvovik.box.boxCode.components.home.NavigationItemView

internal class NavigatorViewHolderUpdateClosure(
    private val navigationItems: List<NavigationItem>,
    private val onItemClicked: ((String) -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val listState = rememberLazyListState()

        val scope = rememberCoroutineScope()
        // Readers recompose only when this boolean flips, not on every scrolled pixel. The offset
        // is measured within the first visible item, so a row stopped exactly at an item's start
        // reads 0 and counts as not scrolled.
        val userHasScrolledState = remember {
            derivedStateOf { listState.firstVisibleItemScrollOffset > 0 }
        }
        val userHasScrolled by userHasScrolledState
        // The second argument is the effect block. Because the effect is keyed on userHasScrolled,
        // it is cancelled and relaunched each time the flag flips. In the two-item branch
        // listState is never attached to a list, so the flag stays false.
        LaunchedEffect(userHasScrolled, NavigatorViewHolderUpdateClosure1x1(scope, userHasScrolledState))

        MainSectionWithTitle(
            content = {
                // Exactly two items share the row width; any other count scrolls horizontally.
                if (navigationItems.size == 2) {
                    // With weight 1f on each item, a 360dp-wide row gives each item (360 − 32
                    // padding − 16 gap) / 2 = 156dp.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        navigationItems.forEachIndexed { index, item ->
                            NavigationItemView(
                                modifier = Modifier.weight(1f),
                                title = item.title,
                                asset = item.asset,
                                onClick = NavigatorViewHolderUpdateClosure1x2x1x1x1(onItemClicked, item, scope, index)
                            )
                        }
                    }
                } else {
                    LazyRow(
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        items(
                            count = navigationItems.size,
                            key = null,
                            contentType = NavigatorViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x2(
                                navigationItems
                            ),
                            itemContent = { index -> NavigatorViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x3(
                                navigationItems,
                                scope,
                                onItemClicked
                            )(this, index) }
                        )
                    }
                }
            }
        )
    }
}
