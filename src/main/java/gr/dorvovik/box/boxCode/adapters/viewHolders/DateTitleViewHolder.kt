/*
 * Holds the date TextView of a date-title row, found once in the item view when the holder is
 * created.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R

class DateTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val date: TextView =  itemView.findViewById(R.id.date)
}
