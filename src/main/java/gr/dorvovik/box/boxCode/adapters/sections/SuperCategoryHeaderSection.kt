/*
 * Renders a super category's name as a section header with a separator, whose bottom margin can be
 * cleared through removeBottomMargin. The section reports one content item, inflated from the void
 * layout and left unbound, so only the header carries content. Header and item share one holder
 * class, whose nullable fields stay null when a layout lacks the views it looks up.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.viewModels.SuperCategoryViewModel

class SuperCategoryHeaderSection(
    private val category: SuperCategoryViewModel,
    private val removeBottomMargin: Boolean = false,
) : Section(
    SectionParameters.builder()
        .headerResourceId(R.layout.box_product_supercategory_header)
        .itemResourceId(R.layout.box_void_view)
        .emptyResourceId(R.layout.box_void_view)
        .build()
) {

    /**
     * One content item, inflated from the void layout.
     */
    override fun getContentItemsTotal(): Int {
        return 1;
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    /**
     * The void item reuses the header holder; its lookups simply find nothing there.
     */
    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {

        (holder as? HeaderViewHolder)?.let { viewHolder ->
            viewHolder.categoryTitle?.text = category.name
            viewHolder.categoryTitle?.setTextColor(
                neutralScheme.basicText.intColor
            )
            viewHolder.separatorView?.setBackgroundColor(
                neutralScheme.basicStrokeSubtle.intColor
            )
            // When false, the separator keeps the bottom margin set in its layout.
            if (removeBottomMargin) {
                viewHolder.separatorView?.setMargins(bottom = 0)
            }
        }
    }

    /**
     * Nothing to bind, since the item is only the void layout.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    class HeaderViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {
        var categoryTitle: TextView? = null
            private set
        var separatorView: View? = null
            private set

        /**
         * Each lookup tolerates an absent view, which lets this holder wrap the void item as well
         * as the header.
         */
        init {
            try {
                val titleView = view.findViewById<View?>(R.id.categoryTitle)
                categoryTitle = titleView as? TextView?
            } catch (ignored: Exception) {
            }
            // The separator needs no cast because any View is accepted.
            try {
                val separator = view.findViewById<View?>(R.id.separator)
                separatorView = separator ?: null
            } catch (ignored: Exception) {
            }
        }
    }
}
