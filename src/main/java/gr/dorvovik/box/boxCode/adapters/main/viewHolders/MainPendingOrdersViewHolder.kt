/*
 * Binds a horizontal, snapping row of pending orders. Each update resets the layout manager,
 * builds a new MyBoxPendingOrdersAdapter from the listener and progress map, submits the orders
 * and sets the background colour. The snap helper lives in a field so it is created and attached
 * once per holder.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import android.view.Gravity

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.MyBoxPendingOrdersAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MainPendingOrdersItemClickedListener
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.databinding.BoxPendingOrdersSectionBinding

import java.util.HashMap

class MainPendingOrdersViewHolder(
    private val binding: BoxPendingOrdersSectionBinding,
    private val listener: MainPendingOrdersItemClickedListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var gravitySnapHelper: GravitySnapHelper? = null

    fun update(
        orders: List<MyBoxPendingOrdersAdapter.PendingOrder>,
        progressHashMap: HashMap<String, HashMap<Int, Float>>
    ) {

        val context = binding.root.context

        binding.pendingOrderRecyclerView.layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
            // Prefetching two items lets upcoming cards be laid out before a horizontal scroll
            // reaches them.
            initialPrefetchItemCount = 2
        }
        binding.pendingOrderRecyclerView.setHasFixedSize(true)

        if (gravitySnapHelper == null) {
            gravitySnapHelper = GravitySnapHelper(Gravity.START)
            gravitySnapHelper?.attachToRecyclerView(binding.pendingOrderRecyclerView)
        }

        // The adapter is rebuilt on every update, so the progress map passed here replaces the one
        // from the previous bind.
        binding.pendingOrderRecyclerView.adapter = MyBoxPendingOrdersAdapter(
            listener,
            progressHashMap
        ).apply {
            submitList(orders)
        }

        binding.root.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }
}
