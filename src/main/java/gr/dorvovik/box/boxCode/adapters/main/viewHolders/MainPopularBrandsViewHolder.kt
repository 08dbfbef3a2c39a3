/*
 * MainPopularBrandsViewHolder binds a section and its list of popular brands into a Compose view
 * hosted in a RecyclerView row. It passes the section, the brands and the optional listener to a
 * composable closure that renders the row.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

class MainPopularBrandsViewHolder(private val binding: ComposeViewHolderBinding):
    RecyclerView.ViewHolder(binding.root) {
    fun update(
        section: SimpleSection,
        popularBrands: List<PopularBrandItem>,
        listener: MyBoxHeaderAdapterListener?
    ) {
        // Each call to update replaces the whole Compose content of composeView2, so a recycled
        // holder shows only the latest section and brands.
        binding.composeView2.setContent(
            { MainPopularBrandsViewHolderUpdateClosure(section, listener, popularBrands)() }
        )

    }


}
