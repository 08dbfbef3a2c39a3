/*
 * Binds one taste choice into a checkbox row. Availability decides the row's opacity and whether
 * the check button can be tapped; an available row passes taps on to the row view. The box is
 * checked when the section's selection holds a taste with the same id. Its color is refreshed now
 * and again each time its checked state changes.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.ListFilterTasteBinding
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class FilterTasteViewHolder(private val binding: ListFilterTasteBinding) : RecyclerView.ViewHolder(binding.root) {
    fun update(
        filterSection: AllFiltersFragment.FiltersSectionModel<TasteModel>,
        data: TasteModel,
        context: Context
    ) {
        if (data.isAvailable) {
            binding.root.setFullOpacity()
            // Only available tastes pass check-button taps on to the row, whose own listener
            // handles selection.
            binding.checkButton.setOnClickListener {
                itemView.performClick()
            }
        } else {
            binding.root.setHalfOpacity()
        }

        // This runs after the listener setup because setting a click listener makes the view
        // clickable. This line makes the button unclickable again for unavailable tastes,
        // including a recycled row that still has an older listener.
        binding.checkButton.isClickable = data.isAvailable
        binding.title.text = data.name
        binding.title.setTextColor(neutralScheme.basicText.intColor)

        ImageUtilities.loadImageWithVisibility(data.image, binding.image)
        binding.image.setColorFilter(neutralScheme.basicText.intColor)
        // Compares ids, not objects, so a selected copy of the same taste still checks the box.
        binding.checkButton.isChecked = filterSection.selectedItems.map { it._id }.contains(data._id)

        binding.checkButton.updateColorWithRAD()
        binding.checkButton.setOnCheckedChangeListener { _, _ ->
            binding.checkButton.updateColorWithRAD()
        }
    }
}
