/*
 * Restricts the swipe-to-delete helper to payment card rows. A left swipe becomes a delete request
 * carrying the card and its adapter position.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.PaymentCardAdapter
import gr.dorvovik.box.boxCode.models.BoxCreditCard

/**
 * Swipe-to-delete for the saved payment cards: only card rows can be swiped, and a left swipe asks
 * to delete that card (with its position, so a cancelled delete can restore the row).
 */
class CartItemTouch(
    context: Context,
    private val doOnDelete: (BoxCreditCard?, Int) -> Unit
) : SwipeDeleteItemTouch(context) {

    override fun getSwipeDirs(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
        // Zero swipe directions makes every row of another holder type unswipeable.
        if (holder !is PaymentCardAdapter.CardViewHolder) return 0
        return super.getSwipeDirs(recyclerView, holder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        if (swipeDir == ItemTouchHelper.LEFT) {
            // The card is null for any other holder type; the absolute position refers to the
            // whole adapter, so the caller can restore exactly that row.
            doOnDelete.invoke((viewHolder as? PaymentCardAdapter.CardViewHolder)?.card, viewHolder.absoluteAdapterPosition)
        }
    }
}
