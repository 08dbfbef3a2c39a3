/*
 * Wraps a separator row whose separator view may be absent, and tints it with the neutral scheme's
 * subtle stroke color when updateSeparatorWithRadColors is called.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.setBackgroundTint

class SeparatorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * An exception during lookup leaves this null, as does a missing id, and the tint call below
     * then does nothing.
     */
    val separator: View? = try {
        itemView.findViewById<View>(R.id.box_separator_view)
    } catch (e: Exception) {
        null
    }

    //region Logic

    fun updateSeparatorWithRadColors() {
        separator?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
    }

    //endregion
}
