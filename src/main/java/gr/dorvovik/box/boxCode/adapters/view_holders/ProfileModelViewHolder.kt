/*
 * Holds the views of one profile menu row, each looked up once by id so an adapter can bind them
 * without searching again.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R

class ProfileModelViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each safe cast yields null instead of throwing when the layout lacks the id or uses another
     * view type.
     */
    val image: ImageView? = itemView.findViewById<View>(R.id.image) as? ImageView
    val title: TextView? = itemView.findViewById<View>(R.id.title) as? TextView

    val separator: View? = itemView.findViewById(R.id.separator)
    val arrow: View? = itemView.findViewById(R.id.arrow)

    val badgeIndicator: TextView? = itemView.findViewById<View>(R.id.badgeIndicator) as? TextView
}
