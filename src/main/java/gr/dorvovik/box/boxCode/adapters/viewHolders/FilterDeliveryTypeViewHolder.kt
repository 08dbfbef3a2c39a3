/*
 * Binds one delivery-type filter row: the title, a hidden image, and a check button showing
 * whether the section's selected items already contain this delivery type. Unavailable types are
 * dimmed to half opacity and their button is made unclickable.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.ListFilterTasteBinding
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

open class FilterDeliveryTypeViewHolder(private val binding: ListFilterTasteBinding) : RecyclerView.ViewHolder(binding.root) {
    open fun update(filterSection: AllFiltersFragment.FiltersSectionModel<DiscoverHelper.FilterDeliveryType>, data: DiscoverHelper.FilterDeliveryType, context: Context) {
        if(data.isAvailable) {
            binding.root.setFullOpacity()
            // A tap on the button is forwarded to the row's own click handling via performClick.
            binding.checkButton.setOnClickListener {
                itemView.performClick()
            }
        } else {
            binding.root.setHalfOpacity()
        }
        // This is set after setOnClickListener, which makes a view clickable, so that unavailable
        // rows stay unclickable.
        binding.checkButton.isClickable = data.isAvailable


        binding.title.text = getStringRes(data.titleId)
        binding.title.setTextColor(getNeutralScheme().basicText.intColor)
        binding.image.visibility = View.GONE

        // A null or empty selection means unchecked; otherwise any selected item with the same
        // deliveryType checks the box.
        val isSelected:Boolean =
                if(filterSection.selectedItems.isNullOrEmpty()) false
                else filterSection.selectedItems!!.any {
                    it.deliveryType == data.deliveryType
                }

        binding.checkButton.isChecked = isSelected
        binding.checkButton.updateColorWithRAD()
        binding.checkButton.setOnCheckedChangeListener { _, _ ->
            binding.checkButton.updateColorWithRAD()
        }
    }
}
