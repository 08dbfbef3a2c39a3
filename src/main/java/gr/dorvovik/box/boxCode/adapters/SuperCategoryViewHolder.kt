/*
 * Styles one product section's category row in a list. The init block looks up the title,
 * indicator and shadow views once, and any that are missing become null. Then update sets the
 * text, colours and visibility from the category's selection state and the row position.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrInvisible
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

class SuperCategoryViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var categoryTitle: TextView? = null
    private var categoryIndicator: View? = null
    private var categoryShadow: View? = null

    /**
     * Each lookup is wrapped so that a missing view or a wrong type leaves the field null. The
     * title uses a safe cast, so a non-TextView also yields null, and update touches each field
     * only through null-safe calls.
     */
    init {
        categoryTitle = try {
            itemView.findViewById<View>(R.id.categoryTitle) as? TextView
        } catch (e: Exception) {
            null
        }
        categoryIndicator = try {
            val `v` = itemView.findViewById<View>(R.id.categoryIndicator)
            if (`v` == null) null else `v`
        } catch (e: Exception) {
            null
        }
        categoryShadow = try {
            val `v` = itemView.findViewById<View>(R.id.categoryShadow)
            `v` ?: null
        } catch (e: Exception) {
            null
        }
    }

    fun update(category: ProductSectionViewModel, position: Int) {
        categoryTitle?.text = category.category?.name

        // A selected category gets the full text colour and an unselected one the recessive
        // colour.
        val color = if (category.category.isSelected) {
            neutralScheme.basicText.intColor
        } else {
            neutralScheme.basicTextRecessive.intColor
        }
        categoryTitle?.setTextColor(color)

        categoryIndicator?.setBackgroundColor(neutralScheme.basicAccent.intColor)
        // The indicator is hidden as invisible rather than gone, so it keeps its space and the row
        // does not shift when selection changes.
        categoryIndicator?.let { it.setVisibleOrInvisible(category.category.isSelected) }

        categoryShadow?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        // The shadow is removed for the first row at position 0 and shown on every other row.
        categoryShadow?.let { it.setVisibleOrGone(position != 0) }
    }
}
