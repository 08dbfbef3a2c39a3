/*
 * Click handler for one navigator entry. It forwards the item's action string to the optional
 * callback, then logs a click event with the entry's position and slug.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigatorViewHolderUpdateClosure1x2x1x1x1(
    private val onItemClicked: ((String) -> Unit)?,
    private val item: NavigationItem,
    private val scope: CoroutineScope,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // With a null callback the click is still logged.
        onItemClicked?.invoke(item.action)
        scope.launch {
            FirebaseLogger.logEvent("generic_click_navigator", "position" to index, "slug" to item.slug)
        }
    }
}
