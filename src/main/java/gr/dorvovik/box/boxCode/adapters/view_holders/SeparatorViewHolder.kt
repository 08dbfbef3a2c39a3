/*
 * Holds a separator row's line and tints it with the neutral scheme's subtle stroke color.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.setBackgroundTint

class SeparatorViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is nullable, so without this id updateSeparatorWithRadColors does nothing.
     */
    var separator: View? = itemView.findViewById(R.id.box_separator_view)
        private set

    fun updateSeparatorWithRadColors() {
        separator?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
    }
}
