/*
 * Shows a mixed list of filter objects as removable tags, labelling each one by its runtime type.
 * The adapter mutates the very ArrayList it was given, so the caller's list shrinks as tags are
 * removed. Removal has a single path: a tag's remove button calls remove, which drops the item,
 * animates its row out and only then reports to the listener.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.databinding.BoxBadgeDiscoveryItemBinding
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The filters chosen in discovery, shown as tags under the search bar. A tap on a tag removes that
 * filter and tells the listener, with whether any tag is left.
 */
class DiscoveryFiltersAdapter(
    private val filters: ArrayList<Any>,
    private val listener: DiscoveryFiltersListener?
) : RecyclerView.Adapter<DiscoveryFiltersAdapter.FilterTagViewHolder>() {

    /**
     * Called after each removal with the removed filter object and whether the list is now empty.
     */
    interface DiscoveryFiltersListener {
        fun removed(item: Any, isEmpty: Boolean)
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTagViewHolder =
        FilterTagViewHolder(BoxBadgeDiscoveryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterTagViewHolder, position: Int) {
        holder.update(filters[position])
    }

    /**
     * Finds the item by equality instead of using the bound position, so the index stays right
     * after earlier removals shifted rows. With duplicates, the first equal item goes. An item
     * already gone is ignored, so a second tap does nothing.
     */
    private fun remove(item: Any) {
        val index = filters.indexOf(item)
        if (index == -1) return
        filters.removeAt(index)
        notifyItemRemoved(index)
        // isEmpty is read after the removal, so removing the last of one tag reports true.
        listener?.removed(item, filters.isEmpty())
    }

    /**
     * Types not listed fall back to toString; a MajorCuisineModel with a null title shows its name
     * instead.
     */
    private fun titleOf(item: Any): String = when (item) {
        is TasteModel -> item.name
        is DiscoverHelper.FilterDeliveryType -> getStringRes(item.titleId)
        is QuickFilterModel -> item.title
        is MajorCuisineModel -> item.title ?: item.name
        is BrandModel -> item.name
        else -> item.toString()
    }

    inner class FilterTagViewHolder(private val binding: BoxBadgeDiscoveryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun update(item: Any) {
            binding.label.text = titleOf(item)
            // The handler captures the item, not the position, which is what lets remove look it
            // up again later.
            binding.remove.setOnSingleClickListener { remove(item) }
        }
    }
}
