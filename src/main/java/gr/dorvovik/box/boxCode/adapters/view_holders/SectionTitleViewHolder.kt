/*
 * Caches the title view of a section title row, typed as SectionTitleView, so binding code can use
 * it without a cast.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView

class SectionTitleViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    var title: SectionTitleView = itemView.findViewById(R.id.title)
        private set
}
