/*
 * Caches the title text view of a section subtitle row so the adapter can fill it.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R

class SectionSubTitleViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
}
