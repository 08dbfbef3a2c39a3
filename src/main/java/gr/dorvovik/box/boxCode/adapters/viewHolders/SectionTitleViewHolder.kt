/*
 * Caches the row's title as a SectionTitleView. The layout's R.id.title must be that view type, or
 * construction fails with a cast error.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.text.SectionTitleView

class SectionTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val title: SectionTitleView = itemView.findViewById(R.id.title)
}
