package gr.dorvovik.box.boxCode.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the megabytes rewards lists; the row's view (title, reward or separator) does the
 * showing.
 */
class MegabytesRewardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
