/*
 * Binds a collapsible filter section: a colored title, an arrow icon and a nested list of the
 * section's items. The update method sets the expanded or collapsed state directly from the model,
 * without animation, and builds a fresh item adapter. The animate method later switches the state
 * with an expand or collapse transition. The update method must run before animate, because the
 * arrow icon is loaded through a context that only update stores.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.FiltersSectionItemsAdapter
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import dev.icerock.moko.resources.StringResource
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class FilterSectionWithDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val sectionTitle = itemView.findViewById<SectionTitleView>(R.id.sectionTitle)
    private val sectionImage = itemView.findViewById<ImageView>(R.id.sectionImage)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.sectionRecyclerView)
    /**
     * Replaced on every update, so the nested list never keeps items from an earlier binding.
     */
    private lateinit var sectionItemsAdapter: FiltersSectionItemsAdapter
    /**
     * Set only in update; calling animate or setIcon before the first update throws, because this
     * property is still uninitialized.
     */
    private lateinit var context: Context

    /**
     * Swaps the arrow first and then expands or collapses the nested list, passing 200 to the
     * helper each time. The model's expanded flag is not changed here; the caller must keep it in
     * step so that a later rebind shows the same state.
     */
    fun animate(shouldExpand: Boolean) {
        setIcon(shouldExpand)
        if (shouldExpand) {
            GeneralUtils.expand(recyclerView, 200)
        } else {
            GeneralUtils.collapse(recyclerView, 200)
        }
    }

    fun update(filterSection: AllFiltersFragment.FiltersSectionModel<*>, context: Context) {
        this.context = context
        sectionTitle.setTitle(getStringRes(StringResource(filterSection.sectionType.titleId)))
        sectionTitle.updateTitleColor(neutralScheme.basicText.intColor)
        sectionImage.setColorFilter(neutralScheme.basicText.intColor)
        setIcon(filterSection.isExpanded)
        // Collapsed sections get zero height as well as GONE, so that an expand transition starts
        // from an empty list; requestLayout makes the new height apply now.
        if (!filterSection.isExpanded) {
            recyclerView.visibility = View.GONE
            val params = recyclerView.layoutParams
            params.height = 0
            recyclerView.layoutParams = params
            recyclerView.requestLayout()
        } else {
            // Expanded sections use WRAP_CONTENT so that the list measures all of its items.
            recyclerView.visibility = View.VISIBLE
            val params = recyclerView.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView.layoutParams = params
        }

        sectionItemsAdapter = FiltersSectionItemsAdapter(context)
        recyclerView.adapter = sectionItemsAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        sectionItemsAdapter.setData(filterSection)
    }

    /**
     * A down arrow means expanded and a right arrow means collapsed. The drawable is loaded
     * through the stored context.
     */
    private fun setIcon(isExpanded: Boolean) {
        if (isExpanded) {
            sectionImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_arrow_down
                )
            )
        } else {
            sectionImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_arrow_right
                )
            )
        }
    }

    companion object
}
