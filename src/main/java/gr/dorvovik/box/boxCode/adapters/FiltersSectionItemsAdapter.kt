/*
 * A RecyclerView adapter that lists the items of one filter section and lets the user change that
 * section's selection. setData stores the section and copies its items. getItemViewType maps each
 * item's class to a numeric view type, and onCreateViewHolder inflates the matching holder for it.
 * onBindViewHolder fills the holder and attaches a click listener that edits section.selectedItems
 * in place, then redraws the whole list. Sort and quick-filter rows allow only one selection,
 * while taste and delivery-type rows toggle in a multi-selection.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.FilterDeliveryTypeViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.FilterQuickFilterViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.FilterSortViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.FilterTasteViewHolder
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.databinding.ListFilterTasteBinding
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum

class FiltersSectionItemsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds a copy of the section's items and drives the item count and view types. Binding reads
     * section.data at the same position, so both lists must keep the same items in the same order.
     */
    private val data = ArrayList<Any>()
    /**
     * Stays null until setData is called. Until then onBindViewHolder binds nothing.
     */
    private var section: AllFiltersFragment.FiltersSectionModel<*>? = null
    private val context = context

    /**
     * Any item class not checked here falls back to type 1. For example, a String item gets type 1
     * and is given a sort holder, but the as? cast in onBindViewHolder fails and the holder is
     * left unfilled.
     */
    override fun getItemViewType(position: Int): Int {
        if (this.data[position] is FiltersSortingEnum) {
            return 1
        }
        if (this.data[position] is TasteModel) {
            return 4
        }
        if (this.data[position] is DiscoverHelper.QuickFilterEnum) {
            return 5
        }
        if (this.data[position] is DiscoverHelper.FilterDeliveryType) {
            return 7
        }
        return 1
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // Items can be counted before a section exists, yet they cannot be bound without one.
        val section = this.section ?: return
        when (itemViewType) {
            1 -> {
                val data = section.data[position];
                val sortingEnum = data as? FiltersSortingEnum ?: return
                (viewHolder as FilterSortViewHolder).update(section as AllFiltersFragment.FiltersSectionModel<FiltersSortingEnum>, sortingEnum, this.context)
                // Holders are recycled, so every bind replaces the earlier listener with one that
                // captures this row's item and section.
                viewHolder.itemView.setOnClickListener {
                    if (!it.isEnabled) {
                        return@setOnClickListener
                    }
                    // isEnabled is always true here because of the early return above. The view is
                    // therefore re-enabled after 600 ms, and taps made in that window are dropped.
                    val isEnabled = it.isEnabled
                    it.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.isEnabled = isEnabled
                    }, 600)
                    // Clearing the list first keeps at most one sort option selected.
                    section.selectedItems.clear()
                    (section.selectedItems as ArrayList<Any>).add(sortingEnum)
                    // A full refresh is needed so the row that was selected before also redraws as
                    // unselected.
                    notifyDataSetChanged()
                }
            }
            4 -> {
                val data = section.data[position]
                val tasteModel = data as? TasteModel ?: return
                (viewHolder as FilterTasteViewHolder).update(section as AllFiltersFragment.FiltersSectionModel<TasteModel>, tasteModel, this.context)
                // Unavailable tastes are still shown, but they cannot be tapped.
                if (tasteModel.isAvailable) {
                    viewHolder.itemView.setOnClickListener {
                        if (!it.isEnabled) {
                            return@setOnClickListener
                        }
                        val isEnabled = it.isEnabled
                        it.isEnabled = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            it.isEnabled = isEnabled
                        }, 600)
                        // Tastes are compared by _id rather than by reference, so a selected copy
                        // that is a different object still counts as the same taste.
                        val sectionTastes = section.selectedItems as List<TasteModel>
                        val selectedTastesIds = sectionTastes.map { model -> model._id }
                        if (selectedTastesIds.contains(tasteModel._id)) {
                            // This removes every entry that has a matching _id, so duplicates are
                            // dropped together.
                            section.selectedItems.removeAll { model -> (model as TasteModel)._id == tasteModel._id }
                        } else {
                            (section.selectedItems as ArrayList<Any>).add(tasteModel)
                        }
                        notifyDataSetChanged()
                    }
                } else {
                    // A recycled holder may still carry the listener of an available item, so it
                    // has to be cleared explicitly.
                    viewHolder.itemView.setOnClickListener(null)
                }
            }
            5 -> {
                val data = section.data[position]
                // This is a nullable cast rather than as?, so the early return happens only for a
                // null item. A non-null item of another class throws ClassCastException instead.
                val quickFilterEnum = data as DiscoverHelper.QuickFilterEnum? ?: return
                (viewHolder as FilterQuickFilterViewHolder).update(section as AllFiltersFragment.FiltersSectionModel<DiscoverHelper.QuickFilterEnum>, quickFilterEnum, this.context)
                viewHolder.itemView.setOnClickListener {
                    if (!it.isEnabled) {
                        return@setOnClickListener
                    }
                    val isEnabled = it.isEnabled
                    it.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.isEnabled = isEnabled
                    }, 600)
                    // Like sorting, quick filters are single-choice: the old choice is replaced.
                    section.selectedItems.clear()
                    (section.selectedItems as ArrayList<Any>).add(quickFilterEnum)
                    notifyDataSetChanged()
                }
            }
            7 -> {
                val data = section.data[position]
                val deliveryTypes = data as? DiscoverHelper.FilterDeliveryType ?: return
                (viewHolder as FilterDeliveryTypeViewHolder).update(section as AllFiltersFragment.FiltersSectionModel<DiscoverHelper.FilterDeliveryType>, deliveryTypes, this.context)
                if (deliveryTypes.isAvailable) { // no need to add onClick to unavailable cells
                    viewHolder.itemView.setOnClickListener {
                        if (!it.isEnabled) {
                            return@setOnClickListener
                        }
                        val isEnabled = it.isEnabled
                        it.isEnabled = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            it.isEnabled = isEnabled
                        }, 600)
                        // Delivery types are toggled by matching deliveryType, not by object
                        // identity.
                        val selectedItems = section.selectedItems as ArrayList<Any>
                        if (selectedItems != null && selectedItems.isNotEmpty()) {
                            for (item in selectedItems) {
                                val item = item as DiscoverHelper.FilterDeliveryType
                                if (item.deliveryType == deliveryTypes.deliveryType) {
                                    // if item is already selected, remove it
                                    selectedItems.removeAll { filterDeliveryType -> (filterDeliveryType as DiscoverHelper.FilterDeliveryType).deliveryType == deliveryTypes.deliveryType }
                                    notifyDataSetChanged()
                                    // Returning straight after removeAll stops the for loop from
                                    // iterating on, which would otherwise continue over the list
                                    // it has just changed.
                                    return@setOnClickListener
                                }
                            }
                        }
                        // This point is reached only when no selected item has the same
                        // deliveryType, so the tapped type becomes selected.
                        selectedItems.add(deliveryTypes)
                        notifyDataSetChanged()
                    }
                } else {
                    viewHolder.itemView.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * The viewType codes here must match those returned by getItemViewType. Any other code throws.
     * Taste and delivery-type rows share the ListFilterTasteBinding layout but use different
     * holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                FilterSortViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_filter_sorting, parent, false))
            }
            4 -> FilterTasteViewHolder(ListFilterTasteBinding.inflate(LayoutInflater.from(this.context), parent, false))
            5 -> FilterQuickFilterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_filter_quick_filter, parent, false))
            7 -> FilterDeliveryTypeViewHolder(ListFilterTasteBinding.inflate(LayoutInflater.from(this.context), parent, false))

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * The section is kept by reference, so clicks change its selectedItems directly and the caller
     * can read the result from it. section.data must be an ArrayList, or the cast throws.
     */
    fun setData(section: AllFiltersFragment.FiltersSectionModel<*>) {
        this.section = section
        this.data.clear()
        this.data.addAll(section.data as ArrayList<Any>)
        // The whole list is redrawn because the new section's items may share nothing with the old
        // ones.
        this.notifyDataSetChanged()
    }

    companion object
}
