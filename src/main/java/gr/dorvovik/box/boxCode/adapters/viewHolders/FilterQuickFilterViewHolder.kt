/*
 * Binds one quick-filter choice into a list row. The row shows the choice's localized title,
 * colored with the neutral scheme's text color, and its icon. A selection marker is shown only
 * when the section's current selection contains the same choice. The class and its update method
 * are open, so subclasses can change how a row is bound.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

open class FilterQuickFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val filterImageView = itemView.findViewById<ImageView>(R.id.filterImageView)
    private val filterTitle = itemView.findViewById<TextView>(R.id.filterTitle)
    private val filterSelectedView = itemView.findViewById<ViewGroup>(R.id.filterSelectedView)

    open fun update(
        filterSection: AllFiltersFragment.FiltersSectionModel<DiscoverHelper.QuickFilterEnum>,
        data: DiscoverHelper.QuickFilterEnum,
        context: Context
    ) {
        filterTitle.text = getStringRes(data.titleId)
        filterTitle.setTextColor(neutralScheme.basicText.intColor)

        filterImageView.setImageResource(data.imageId)
        // Matching is by name, not by object identity, so any selected item with an equal name
        // marks this row. An empty selection hides the marker. Both branches set visibility
        // because recycled rows would otherwise keep the previous item's marker.
        if (filterSection.selectedItems.map { it.name }.contains(data.name)) {
            filterSelectedView.visibility = View.VISIBLE
        } else {
            filterSelectedView.visibility = View.GONE
        }
    }
}
