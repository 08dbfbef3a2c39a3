/*
 * Shows filter sections as rows rendered by FilterSectionWithDetailsViewHolder. A click flips the
 * section model's isExpanded flag and then animates the holder to match. setData replaces all rows
 * at once.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.FilterSectionWithDetailsViewHolder
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment

import java.util.ArrayList

class DiscoveryFilterSectionsAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter: setData copies entries in, so later changes to the caller's list do
     * not show until setData runs again.
     */
    private val sections = ArrayList<AllFiltersFragment.FiltersSectionModel<*>>()
    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        (holder as FilterSectionWithDetailsViewHolder).update(section, context)
        holder.itemView.setOnClickListener {
            // Ignore repeated clicks for a short while
            if (!it.isEnabled) return@setOnClickListener

            // Always true after the early return, so the row re-enables 600 ms later, which blocks
            // double taps from toggling twice.
            val wasEnabled = it.isEnabled
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                it.isEnabled = wasEnabled
            }, 600)
            // The expanded state is kept on the section model, not the holder, and animate is
            // given the new value.
            section.isExpanded = !section.isExpanded
            holder.animate(section.isExpanded)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.list_filter_section_title_with_details, parent, false)
        return FilterSectionWithDetailsViewHolder(view)
    }

    fun setData(sections: ArrayList<AllFiltersFragment.FiltersSectionModel<*>>) {
        this.sections.clear()
        this.sections.addAll(sections)
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }
}
