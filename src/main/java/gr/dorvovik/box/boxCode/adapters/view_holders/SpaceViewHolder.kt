/*
 * View holder with no fields, for rows that only add blank space.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
