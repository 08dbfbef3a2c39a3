/*
 * Looks up the date text view of a title row once, when the holder is created, and exposes it for
 * binding.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R

class DateTitleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val date = itemView.findViewById<TextView>(R.id.date)

}
