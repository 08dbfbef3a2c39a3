/*
 * Holds the four views of a phone selection row. They are looked up once when the holder is
 * created, so callers can read them while binding but cannot reassign them.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R

open class PhoneSelectionViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The type is non-null, so creating the holder fails if the layout lacks this id.
     */
    var radioTitle: TextView = itemView.findViewById(R.id.radioTitle)
        private set
    var radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        private set
    var touchAreaView: View = itemView.findViewById(R.id.touchAreaView)
        private set
    var rewardImage: ImageView = itemView.findViewById(R.id.rewardIndicator)
        private set
}
