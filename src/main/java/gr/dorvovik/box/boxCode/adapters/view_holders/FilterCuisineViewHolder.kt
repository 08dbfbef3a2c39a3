/*
 * Binds one cuisine tile in the filters screen: its name, its tile image, a selected marker and a
 * tinted background. The tile counts as selected when any item in the section's selected list has
 * the same _id. Both the class and update are open, so a subclass can replace the binding.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

open class FilterCuisineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val cuisineImage = itemView.findViewById<ImageView>(R.id.cuisineImageView)
    private val cuisineTitle = itemView.findViewById<TextView>(R.id.cuisineTitle)
    private val cuisineSelectedView = itemView.findViewById<ViewGroup>(R.id.cuisineSelectedView)
    private val imageContainer = itemView.findViewById<ViewGroup>(R.id.containerView)
    open fun update(
        filterSection: AllFiltersFragment.FiltersSectionModel<MajorCuisineModel>,
        data: MajorCuisineModel,
        context: Context,
    ) {
        cuisineTitle.text = data.name
        cuisineTitle.setTextColor(neutralScheme.basicText.intColor)

        ImageUtilities.loadImage(data.tileImage, cuisineImage)
        // The selected ids are mapped afresh on every bind, which is a linear scan over the
        // section's selected items.
        if (filterSection.selectedItems.map { it._id }.contains(data._id)) {
            cuisineSelectedView.visibility = View.VISIBLE
        } else {
            cuisineSelectedView.visibility = View.GONE
        }
        // A color string must be in a form Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        if (data.color != null) {
            // The tint is applied with SRC_ATOP on the existing background drawable, and a
            // container without a background is left untouched.
            imageContainer.background?.setColorFilter(
                Color.parseColor(data.color ?: "#5A5A5A"),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            // Without a color, the background filter is set from the transparent resource color,
            // replacing any tint left by a cuisine bound earlier.
            imageContainer.background?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.transparentColor
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}
