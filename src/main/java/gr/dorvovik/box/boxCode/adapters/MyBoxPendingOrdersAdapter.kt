/*
 * Shows pending orders as cards that report taps and draw progress bars. ListAdapter compares each
 * submitted list of PendingOrder with PendingOrdersDiffCallback. Each bound PendingOrderViewHolder
 * then sizes its card, sets its tap handler and passes the order's fields to the card's progress
 * view. Every holder shares the constructor's initialStateOfProgressBars map, keyed by friendlyId,
 * so an order's progress state is reused when its card is bound again.
 */
package gr.dorvovik.box.boxCode.adapters

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.MainPendingOrdersItemClickedListener
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.BoxPendingOrderViewHolderBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

/**
 * onClickListener is a var that the tap handler reads at click time, so a listener set or cleared
 * later applies to cards that are already bound.
 */
class MyBoxPendingOrdersAdapter(
    var onClickListener: MainPendingOrdersItemClickedListener?, private var initialStateOfProgressBars: HashMap<String, HashMap<Int, Float>>
) :
    ListAdapter<MyBoxPendingOrdersAdapter.PendingOrder, MyBoxPendingOrdersAdapter.PendingOrderViewHolder>(
        PendingOrdersDiffCallback) {

    companion object {}

    /**
     * areContentsTheSame uses this data class's equality, so a change in any field, shopImage
     * included, rebinds the row.
     */
    data class PendingOrder(
        val friendlyId: String,
        val status: String,
        val isDaas: Boolean,
        val currentProgress: Int,
        val numberOfProgressBars: Int,
        val mainViewTitle: String,
        val lastShimmerActivePosition: Int,
        val shopImage: KmmImageModel?,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingOrderViewHolder {
        return PendingOrderViewHolder(
            BoxPendingOrderViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(viewHolder: PendingOrderViewHolder, position: Int) {
        // getOrNull leaves the holder untouched if the position falls outside currentList.
        // fullWidth is true only when the list holds exactly one order.
        currentList.getOrNull(position)?.apply {
            viewHolder.update(this, currentList.size == 1, position)
        }
    }

    inner class PendingOrderViewHolder(private val binding: BoxPendingOrderViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun update(order: PendingOrder, fullWidth: Boolean, position: Int) {
            binding.root.apply {
                // A new listener is set on every bind and captures that bind's order and position,
                // so the position sent with the event is the one from the last bind.
                this.setOnClickListener {
                    // Ignore repeated taps by disabling the view for a short time
                    if (this.isEnabled) {
                        val wasEnabled = this.isEnabled
                        this.isEnabled = false
                        // The view becomes enabled again after 600 ms. Only a tap that finds the
                        // view enabled sends the event and calls the listener.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                this.isEnabled = wasEnabled
                            }, 600L
                        )
                        FirebaseUtilities.sendPendingOrderEvent(
                            order.status,
                            order.isDaas,
                            position
                        )
                        onClickListener?.didClickedPendingOrder(order.friendlyId)
                    }
                }
            }
            // A lone order spans the screen width minus 28 dp, so a 360 dp screen gives 332 dp.
            // Otherwise each card is a fixed 314 dp. Both values go through toPx before
            // updateWidth.
            if (fullWidth) {
                val itemWidth = (AmountUtils.getScreenWidthDp() - 28).toFloat()
                binding.root.updateWidth(itemWidth.toPx())
            } else {
                val itemWidth = 314f
                binding.root.updateWidth(itemWidth.toPx())
            }
            // The first bind for a friendlyId stores an empty map in the shared state. Later binds
            // pass that same map instance, so any changes the progress view makes to it carry over
            // between rebinds.
            if (initialStateOfProgressBars[order.friendlyId] == null) initialStateOfProgressBars[order.friendlyId] =
                HashMap<Int, Float>()
            binding.boxPendingOrdersView.update(
                order.currentProgress,
                initialStateOfProgressBars[order.friendlyId] ?: HashMap<Int, Float>(),
                order.numberOfProgressBars,
                order.lastShimmerActivePosition,
                order.mainViewTitle,
                order.shopImage
            )

        }
    }

    /**
     * Items match on friendlyId alone, so an order whose status or progress changes is updated in
     * place rather than removed and added again.
     */
    object PendingOrdersDiffCallback : DiffUtil.ItemCallback<PendingOrder>() {
        override fun areItemsTheSame(
            oldItem: PendingOrder,
            newItem: PendingOrder
        ): Boolean {
            return oldItem.friendlyId == newItem.friendlyId
        }

        override fun areContentsTheSame(
            oldItem: PendingOrder,
            newItem: PendingOrder
        ): Boolean {
            return oldItem == newItem
        }

    }
}
