/*
 * A ViewHolder for one row of the extra filters list: a checkbox, a title and one of two image
 * views. update sets the checked state from whether the section's selectedItems contains the enum
 * entry. It dims and disables one specific entry when the section's hasEdenred flag is false, and
 * picks which image view to show from the entry's icon or imageModel. Checkbox clicks are
 * forwarded to the row through itemView.performClick, so the row's own click listener handles
 * them. The class is open, so update may be overridden.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD

open class ExtraFilterOfferViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once, when the holder is constructed, and reused across binds.
     */
    private var checkButton: AppCompatCheckBox = itemView.findViewById(R.id.checkButton)
    private var checkTitle: TextView = itemView.findViewById(R.id.checkTitle)
    private var filterImageView: ImageView = itemView.findViewById(R.id.filterImageView)
    private var cocaColaDaysIndicatorImageView: ImageView = itemView.findViewById(R.id.cocaColaDaysIndicatorImageView)

    open fun update(
        filterSection: AllFiltersFragment.FiltersSectionModel<DiscoverHelper.ExtraFiltersEnum>,
        data: DiscoverHelper.ExtraFiltersEnum,
        context: Context
    ) {
        checkTitle.text = data.title

        checkTitle.setTextColor(neutralScheme.basicText.intColor)
        // The checked state is recomputed from membership on every bind, so a recycled row does
        // not keep a stale tick.
        checkButton.isChecked = filterSection.selectedItems.contains(data)

        // The colour is refreshed once now and again on every later check change.
        checkButton.updateColorWithRAD()
        checkButton.setOnCheckedChangeListener { buttonView, isChecked ->
            checkButton.updateColorWithRAD()
        }

        // Only the entry compared here, in a section whose hasEdenred is false, is dimmed and
        // disabled. Both branches set opacity and enabled state explicitly because holders are
        // reused across entries.
        if (!filterSection.hasEdenred && data == DiscoverHelper.ExtraFiltersEnum.Edenred) {
            with(ColorUtils) {
                checkButton.setHalfOpacity()
                checkTitle.setHalfOpacity()
                filterImageView.setHalfOpacity()
            }
            checkButton.isEnabled = false
            itemView.isEnabled = false
        } else {
            with(ColorUtils) {
                checkButton.setFullOpacity()
                checkTitle.setFullOpacity()
                filterImageView.setFullOpacity()
            }
            checkButton.isEnabled = true
            itemView.isEnabled = true
        }

        // An icon takes precedence. It is converted with toInt() and used as a drawable resource
        // id. Otherwise an imageModel is loaded into the indicator view. With neither, both image
        // views are hidden.
        if (data.icon != null) {
            filterImageView.visibility = View.VISIBLE
            cocaColaDaysIndicatorImageView.visibility = View.GONE
            data.icon?.let {
                filterImageView.setImageResource(it.toInt())
            }
        } else if (data.imageModel != null) {
            filterImageView.visibility = View.GONE
            cocaColaDaysIndicatorImageView.visibility = View.VISIBLE
            ImageUtilities.loadImage(data.imageModel, cocaColaDaysIndicatorImageView)
        } else {
            filterImageView.visibility = View.GONE
            cocaColaDaysIndicatorImageView.visibility = View.GONE
        }

        // Routing the checkbox tap through performClick sends it to the same click handling as a
        // tap anywhere on the row.
        checkButton.setOnClickListener {
            itemView.performClick()
        }
    }
}
