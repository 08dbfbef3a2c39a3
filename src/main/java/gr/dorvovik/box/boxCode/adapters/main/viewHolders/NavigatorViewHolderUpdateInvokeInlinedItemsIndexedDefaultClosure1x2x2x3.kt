/*
 * Composes one lazy-list navigator entry by index. It logs a view event when the entry enters
 * composition and renders its title and asset at a fixed width. On click it forwards the item's
 * action and logs a click with position and slug. All logging is launched on the scope passed in.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.dorvovik.box.boxCode.components.home.DEFAULT_NAVIGATION_ITEM_WIDTH
import gr.dorvovik.box.boxCode.components.home.NavigationItemView
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigatorViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x3(
    private val items: List<NavigationItem>,
    private val coroutineScope: CoroutineScope,
    private val onItemClicked: ((String) -> Unit)?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        Column {
            // Keyed on Unit, this runs once each time the entry enters composition, not on
            // recomposition. Launching on coroutineScope keeps the log running even if the entry
            // leaves first.
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    FirebaseLogger.logEvent("generic_view_navigator", "position" to index, "slug" to item.slug)
                }
            }
            NavigationItemView(
                Modifier.width(DEFAULT_NAVIGATION_ITEM_WIDTH),
                item.title,
                item.asset,
                {
                    // A null callback skips navigation, but the click is still logged.
                    onItemClicked?.invoke(item.action)
                    coroutineScope.launch {
                        FirebaseLogger.logEvent("generic_click_navigator", "position" to index, "slug" to item.slug)
                    }
                }
            )
        }
    }
}
