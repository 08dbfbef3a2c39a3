/*
 * Turns a leftward swipe on an address row into a delete callback that carries the row's absolute
 * adapter position; swipes in any other direction do nothing here.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class AddressItemTouch(
    context: Context,
    private val doOnDeleteAddress: (Int) -> Unit
) : SwipeDeleteItemTouch(context) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            ItemTouchHelper.LEFT -> {
                viewHolder.absoluteAdapterPosition.also { position ->
                    doOnDeleteAddress(position)
                }
            }
        }
    }
}
