/*
 * Binds a RecyclerView row whose content is Compose. Each update call rebuilds the row from the
 * given navigation items and the optional click callback.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

class NavigatorViewHolder(
    private val binding: ComposeViewHolderBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun update(
        navigationItems: List<NavigationItem>,
        onItemClicked: ((String) -> Unit)?,
    ) {
        // setContent replaces any earlier composition, so a recycled holder shows only the latest
        // list.
        binding.composeView2.setContent(
            { NavigatorViewHolderUpdateClosure(navigationItems, onItemClicked)() }
        )
    }
}
