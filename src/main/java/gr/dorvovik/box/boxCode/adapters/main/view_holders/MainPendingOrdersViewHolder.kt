/*
 * Shows the pending-orders strip as a horizontal, start-snapping list. Each update installs a new
 * horizontal layout manager and builds a new MyBoxPendingOrdersAdapter from the orders and the
 * per-order progress map. The snap helper is created and attached only on the first update and
 * kept after that. After the list is bound, the section background takes the neutral scheme's
 * basic background colour.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.adapters.MyBoxPendingOrdersAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MainPendingOrdersItemClickedListener
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.databinding.BoxPendingOrdersSectionBinding

class MainPendingOrdersViewHolder(
    private val binding: BoxPendingOrdersSectionBinding,
    private val listener: MainPendingOrdersItemClickedListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first update attaches a helper; the null check stops later updates from
     * attaching another one to the same list.
     */
    private var gravitySnapHelper: GravitySnapHelper? = null

    fun update(
        orders: List<MyBoxPendingOrdersAdapter.PendingOrder>,
        progressHashMap: HashMap<String, HashMap<Int, Float>>
    ) {
        val context = binding.root.context
        with(binding.pendingOrderRecyclerView) {
            // A new layout manager is set on every update: horizontal and not reversed. A prefetch
            // count of 2 lets the next two cards be laid out before the user scrolls to them.
            layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 2
            }
        }
        // Tells RecyclerView that changes to the adapter's content never change the list's own
        // size, so item updates do not force the parent to lay out again.
        binding.pendingOrderRecyclerView.setHasFixedSize(true)
        if (gravitySnapHelper == null) {
            gravitySnapHelper = GravitySnapHelper(Gravity.START).also {
                it.attachToRecyclerView(binding.pendingOrderRecyclerView)
            }
        }

        // The adapter is rebuilt on each update, so the progress bars start from progressHashMap
        // rather than from the previous adapter's state. The listener is passed through as is and
        // may be null.
        binding.pendingOrderRecyclerView.adapter = MyBoxPendingOrdersAdapter(
            listener,
            initialStateOfProgressBars = progressHashMap,
        ).apply {
            submitList(orders)
        }

        binding.root.setBackgroundColor(
            getNeutralScheme().basicBackground.intColor
        )
    }
}
