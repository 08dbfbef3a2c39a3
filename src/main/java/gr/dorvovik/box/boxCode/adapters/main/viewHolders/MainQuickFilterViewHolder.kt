/*
 * Binds a RecyclerView row that hosts a Compose view: each update replaces the composed content
 * with a lambda that builds a MainQuickFilterViewHolderUpdateClosure over the section, quick
 * filters and both nullable listeners, then invokes it at once.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.QuickFilterItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

class MainQuickFilterViewHolder(private val binding: ComposeViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun update(
        section: SimpleSection,
        quickFilters: List<QuickFilterItem>,
        boxListener: MyBoxHeaderAdapterListener?,
        listener: DiscoverFilterAdapterInterface?
    ) {
        // Every update sets new content, so a recycled holder drops whatever the previous bind
        // composed.
        binding.composeView2.setContent(
            { MainQuickFilterViewHolderUpdateClosure(section, boxListener, quickFilters, listener)() }
        )
    }
}
