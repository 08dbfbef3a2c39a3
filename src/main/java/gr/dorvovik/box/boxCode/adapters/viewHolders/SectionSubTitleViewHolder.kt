/*
 * Caches the row's title text view at construction, so binding code can set it without repeated
 * lookups.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R

class SectionSubTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.title)
}
