/*
 * Turns a list of order view models into one mixed list of rows for a RecyclerView: a rewards box,
 * a heading, delivery-group titles, separators, date headers and order cells. updateItems rebuilds
 * the backing list from scratch each time and then redraws everything. getItemViewType picks an
 * int from each element's runtime class, and onCreateViewHolder and onBindViewHolder switch on the
 * same ints, so all three must change together. Taps on order cells are passed to listener.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.DateTitleViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.OrderCellViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.SectionRewardsHistoryViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.SectionSubTitleViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.SectionTitleViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.SeparatorViewHolder
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.models.SeparatorItem
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.compareByDescending
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.dorvovik.box.databinding.ListItemOrderBinding
import gr.dorvovik.box.databinding.ListItemRewardsHistoryBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.util.LinkedHashMap
import java.util.LinkedList

class MyBoxOrdersAdapter(private var context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener:ShopRatingListener? = null
    /**
     * Holds values of several unrelated classes, and each element's class decides its row type.
     * Only updateItems replaces its contents.
     */
    private val data = LinkedList<Any>()

    companion object {}


    private fun getOrdersWithText(shopList: List<OrderCellViewModel>): LinkedList<Any> {
        val sorted = LinkedList<Any>()
        // Orders without a delivery slot fall back to their creation time
        shopList.forEach { order ->
            if(order.timeslotEnd == null || (order.timeslotEnd != null && order.timeslotEnd == 0L)) {
                order.timeslotEnd = order.createdAt?.time
            }
        }

        // Uses the project's compareByDescending helper with timeslotEnd as the first key and
        // createdAt as the second. Each group below keeps this order, because it is filled by
        // walking sortedList.
        val sortedList = shopList.sortedWith(compareByDescending<OrderCellViewModel>({ it.timeslotEnd }, { it.createdAt }))
        // All three keys are inserted up front so add can target them. An order whose deliveryTime
        // is none of these keys finds null in the map and is left out of the list.
        val map = LinkedHashMap<OrderCellViewModel.DeliveryTimeEnum, LinkedList<OrderCellViewModel>?>()
        map[OrderCellViewModel.DeliveryTimeEnum.Scheduled] = LinkedList()
        map[OrderCellViewModel.DeliveryTimeEnum.Soon] = LinkedList()
        map[OrderCellViewModel.DeliveryTimeEnum.Unknown] = LinkedList()

        sortedList.forEach { order ->
            map[order.deliveryTime]?.add(order)

        }
        // Sections are emitted in a fixed order: Scheduled, then Soon, then Unknown. A title is
        // added only when its string resolves. The separator after Scheduled is added only when
        // Soon has orders.
        if(map[OrderCellViewModel.DeliveryTimeEnum.Scheduled]?.isNotEmpty() == true) {
            getStringRes(MR.strings.scheduled_orders)?.let { title ->
                sorted.add(DeliveryTimeTitle(title))
            }
            map[OrderCellViewModel.DeliveryTimeEnum.Scheduled]?.let { data ->
                if(data.isNotEmpty()) {
                    prepareOrdersByDate(data,sorted)
                }
            }
            if(map[OrderCellViewModel.DeliveryTimeEnum.Soon]?.isNotEmpty() == true) {
                sorted.add(SeparatorItem())
            }
        }

        // Same pattern for the Soon group. The separator that follows depends on the Unknown group
        // being non-empty.
        if(map[OrderCellViewModel.DeliveryTimeEnum.Soon]?.isNotEmpty() == true) {
            getStringRes(MR.strings.ongoing_orders)?.let { title ->
                sorted.add(DeliveryTimeTitle(title))
            }
            map[OrderCellViewModel.DeliveryTimeEnum.Soon]?.let { data ->
                if(data.isNotEmpty()) {
                    prepareOrdersByDate(data,sorted)
                }
            }
            if(map[OrderCellViewModel.DeliveryTimeEnum.Unknown]?.isNotEmpty() == true) {
                sorted.add(SeparatorItem())
            }
        }

        // The Unknown group is last, so no separator follows it.
        if(map[OrderCellViewModel.DeliveryTimeEnum.Unknown]?.isNotEmpty() == true) {
            getStringRes(MR.strings.past_orders)?.let { title ->
                sorted.add(DeliveryTimeTitle(title))
            }
            map[OrderCellViewModel.DeliveryTimeEnum.Unknown]?.let { data ->
                if(data.isNotEmpty()) {
                    prepareOrdersByDate(data,sorted)
                }
            }
        }
        return sorted
    }

    /**
     * Adds a DateTitle whenever an order's creation-date string differs from the previous one,
     * then adds the order itself. For dates A, A, B the output is DateTitle(A), o1, o2,
     * DateTitle(B), o3. A date that returns after a different one gets a second header.
     */
    private fun prepareOrdersByDate(orders: LinkedList<OrderCellViewModel>, results: LinkedList<Any>) {
        var lastDate = ""
        orders.forEach {
            val date = it.getCreateAtDateString()
            if(date != lastDate) {
                results.add(DateTitle(date))
                lastDate = date
            }
            results.add(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * These ints are matched in onCreateViewHolder and onBindViewHolder. A String row is always
     * the section heading.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is String -> 1
            is DeliveryTimeTitle -> 2
            is OrderCellViewModel -> 3
            is SeparatorItem -> 4
            is DateTitle -> 5
            is RewardsInfo -> 0
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as SectionRewardsHistoryViewHolder).update(data[position] as? RewardsInfo, UserSingleton.sharedInstance.userSegment)
            }
            1 -> {
                (holder as SectionTitleViewHolder).apply {
                    // The text comes from resources rather than from the data item, so the stored
                    // String only marks where the heading goes.
                    title.updateTitleColor(neutralScheme.basicText.intColor)
                    title.setTitle(getStringRes(MR.strings.your_orders))
                }
            }
            2 -> {
                (holder as SectionSubTitleViewHolder).apply {
                    this.title.text = (data[position] as DeliveryTimeTitle).title
                    this.title.setTextColor(neutralScheme.basicText.intColor)
                }
            }
            3 -> {
                (holder as OrderCellViewHolder).apply {
                    val dataItem = data[position] as OrderCellViewModel
                    // The handler is re-set on every bind because recycled holders get new items.
                    // The selected order is captured per bind.
                    itemView.setOnSingleClickListener(600){
                        listener?.let { ratingListener ->
                            ratingListener.didOrderSelect(dataItem)
                        }
                    }
                    // Dates are shown by separate DateTitle rows, so the cell's own date view is
                    // hidden.
                    binding.date.visibility = View.GONE
                    // Receives the current listener so the cell can report back through it as
                    // well.
                    update(dataItem,context, listener)
                }
            }
            4 -> {
                (holder as SeparatorViewHolder).apply {
                    // The separator view is nullable on the holder, so coloring is skipped when it
                    // is missing.
                    separator?.let {
                        it.setBackgroundColor(neutralScheme.basicBackgroundSubtle.intColor)
                    }
                }
            }
            5 -> {
                (holder as DateTitleViewHolder).apply {
                    this.date.text = (data[position] as DateTitle).title
                    this.date.setTextColor(neutralScheme.basicTextRecessive.intColor)
                }
            }
        }
    }

    /**
     * Each type inflates its own layout into parent without attaching. Any int not listed throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ListItemRewardsHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
                SectionRewardsHistoryViewHolder(binding)
            }
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_orders_title, parent, false)
                SectionTitleViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_order_section, parent, false)
                SectionSubTitleViewHolder(view)
            }
            3 -> {
                val binding =
                    ListItemOrderBinding.inflate(LayoutInflater.from(context), parent, false)
                OrderCellViewHolder(binding)
            }
            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.view_separator, parent, false)
                SeparatorViewHolder(view)
            }

            5 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_order_date, parent, false)
                DateTitleViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Clears and rebuilds in a fixed order: rewards info, but only when earnedEuros or earnedGB is
     * positive; then the heading string; then the grouped orders. A null list leaves just the
     * first two.
     */
    fun updateItems(list: List<OrderCellViewModel>?) {
        data.clear()
        val rewardsInfo = UserSingleton.sharedInstance.rewardsInfo
        rewardsInfo?.let { info ->
            if(info.earnedEuros > 0 || info.earnedGB > 0) {
                data.add(info)
            }
        }
        getStringRes(MR.strings.your_orders)?.let {
            this.data.add(it)
        }
        list?.let {
            this.data.addAll(getOrdersWithText(it))
        }
        // Every row is rebound, since the whole list is replaced without item-level diffs.
        notifyDataSetChanged()
    }
}
