/*
 * Shows a mixed list of reward titles, rewards and separators, and picks each row's view by the
 * item's runtime type. All settings arrive together through setData, which stores them and redraws
 * every row; until it is called, the list is empty. Title and reward views get the shared delegate
 * and settings when they are bound, while separators only inflate a layout and bind nothing.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardView
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardViewTitle
import gr.dorvovik.box.boxCode.models.SeparatorItem
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum

/**
 * A megabytes rewards list made of a title (RewardTitle), rewards (RewardModel) and separators
 * (SeparatorItem), in the order given.
 */
class MegabytesRewardsAdapter(private val context: Context) : RecyclerView.Adapter<MegabytesRewardsViewHolder>() {

    /**
     * These view-type ids are used by getItemViewType and onCreateViewHolder; any value other than
     * TITLE and REWARD is built as a separator.
     */
    private companion object {
        const val TITLE = 0
        const val REWARD = 1
        const val SEPARATOR = 2
    }

    /**
     * Held by reference from setData; items the caller adds to that list later appear only after
     * another notify.
     */
    private var items: ArrayList<Any> = arrayListOf()
    private var isExchange: Boolean = false
    private var delegate: MegabytesRewardsAdapterDelegate? = null
    private var orderStatus: KmmOrderStatusEnum? = null
    private var segmentName: String? = null
    /**
     * Stays ORDER_STATUS until setData passes another destination.
     */
    private var destination: MegabytesRewardView.MBsRewardViewDestinationEnum =
        MegabytesRewardView.MBsRewardViewDestinationEnum.ORDER_STATUS

    /**
     * isExchange lets a redeemable reward choose the phone that gets it; orderStatus is the order's
     * status when the list is shown for an order.
     */
    fun setData(
        items: ArrayList<Any>,
        isExchange: Boolean,
        delegate: MegabytesRewardsAdapterDelegate? = null,
        orderStatus: KmmOrderStatusEnum? = null,
        segmentName: String?,
        destination: MegabytesRewardView.MBsRewardViewDestinationEnum
    ) {
        this.items = items
        this.isExchange = isExchange
        this.delegate = delegate
        this.orderStatus = orderStatus
        this.segmentName = segmentName
        this.destination = destination
        // A full-data notify, because every setting can change how every row looks.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is neither a title nor a reward gets the separator type, even if it is not a
     * SeparatorItem.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is RewardTitle -> TITLE
        is RewardModel -> REWARD
        else -> SEPARATOR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MegabytesRewardsViewHolder {
        val view = when (viewType) {
            TITLE -> MegabytesRewardViewTitle(context, null, 0, parent)
            REWARD -> MegabytesRewardView(context, null, 0, parent)
            else -> LayoutInflater.from(context).inflate(R.layout.view_separator, parent, false)
        }
        // Title and reward views are built in code, so they get match-width, wrap-height params
        // here; the separator keeps the params from its inflated layout.
        if (viewType != SEPARATOR) {
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return MegabytesRewardsViewHolder(view)
    }

    override fun onBindViewHolder(holder: MegabytesRewardsViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder having built the matching view for this position's
        // type. A missing orderStatus is sent as UNKNOWN, so the title view always gets a status.
        // An item of any other type, typed as a separator, matches no branch and binds nothing.
        when (val item = items[position]) {
            is RewardTitle -> (holder.itemView as MegabytesRewardViewTitle).update(
                item.skin,
                item.bestRewardSegment,
                item.showSelectInstruction,
                item.mobileNumber,
                item.showChangeButton,
                delegate,
                orderStatus ?: KmmOrderStatusEnum.UNKNOWN,
                item.showSelectInstruction
            )
            is RewardModel -> (holder.itemView as MegabytesRewardView).update(
                item,
                destination,
                isExchange,
                segmentName,
                delegate
            )
            is SeparatorItem -> Unit
        }
    }
}
