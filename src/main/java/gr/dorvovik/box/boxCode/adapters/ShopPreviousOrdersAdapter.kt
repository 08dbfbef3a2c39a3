/*
 * Shows a customer's past orders as cards in a RecyclerView. onCreateViewHolder inflates each card
 * and sets its width from the current window. onBindViewHolder wraps the order at that position in
 * an OrderCellViewModel and passes it to PreviousOrderViewHolder.update. That method fills in the
 * price, the loyalty and integrator points, a delivery notice or an order date, and the item
 * lines. A tap sends the order and its position to the listener, and updateItems swaps in a new
 * list and redraws every row.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.components.PointView
import gr.dorvovik.box.boxCode.customViews.BoxSMPointsView
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.dorvovik.box.databinding.BoxPreviousOrderLayoutBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.formatWithDot

import java.util.Date

/**
 * The adapter creates only PreviousOrderViewHolder and ignores viewType. The orders list is read
 * on every bind, and updateItems replaces its reference.
 */
class ShopPreviousOrdersAdapter(
    private var context: Context?,
    private var orders: ArrayList<OrderModel>,
    val listener: ProductCategoryListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    class PreviousOrderViewHolder(private var binding: BoxPreviousOrderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val dateLabel: TextView = binding.dateLabel
        private val selectionsLabel: TextView = binding.selectionsLabel
        private val orderPrice: TextView = binding.orderPrice
        private var smLoyaltyPointsView: BoxSMPointsView? = binding.smPointsView

        /**
         * A Scheduled order shows the pickup label with the day of its timeslot end and its
         * timeslot range, and a missing start or end is passed as 0. A Soon order shows the
         * ongoing-orders text. Any other value clears the label.
         */
        private fun displayNotice(order: OrderCellViewModel) {

            dateLabel.text = if (order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Scheduled) {
                String.format(
                    getStringRes(MR.strings.pickup) + ": %s, %s",
                    order.getEndTimeslotDayString(),
                    DateUtils.getTimeslotString(order.timeslotStart ?: 0, order.timeslotEnd ?: 0)
                )
            } else if (order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Soon) {
                getStringRes(MR.strings.ongoing_orders)

            } else {
                ""
            }

        }

        /**
         * Formats the day-level date's epoch milliseconds through the shared localization manager.
         */
        private fun displayOrderDate(dateDayLevel: Date) {
            dateLabel.text = KmmLocalizationManager.formatDateDayddMMyyyy(dateDayLevel.time)
        }

        private fun displayOrderItems(order: OrderCellViewModel) {
            // Scheduled orders list at most 2 item lines; all other delivery times list at most 3.
            val numberOfLinesToDisplay = if (order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Scheduled) {
                2
            } else if (order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Soon) {
                3
            } else {
                3
            }
            val prodDescs = (order.products?.map { product -> product.productDescription } ?: listOf())
            val offerDescs = (order.offers?.map { offer -> offer.productDescription } ?: listOf())
            // Product descriptions come first and offer descriptions follow. A null products or
            // offers list counts as empty.
            val allItems = ArrayList<String>(prodDescs).also {
                it.addAll(offerDescs)
            }
            val itemsLocal = allItems.take(numberOfLinesToDisplay).toArrayList()
            // Example with a limit of 3: 5 items show the first 3 plus the plural "more items"
            // line with a count of 2. 4 items show the singular line with 1. 3 or fewer items add
            // no extra line.
            if (allItems.size > numberOfLinesToDisplay) {
                if (allItems.size - numberOfLinesToDisplay > 1) {
                    itemsLocal.add(
                        getStringRes(
                            MR.strings.order_cart_more_items_other,
                            allItems.size - numberOfLinesToDisplay
                        )
                    )
                } else {
                    itemsLocal.add(
                        getStringRes(
                            MR.strings.order_cart_more_items_one,
                            allItems.size - numberOfLinesToDisplay
                        )
                    )
                }
            }

            // Each kept item and the optional overflow line sit on their own line in one label.
            selectionsLabel.text = itemsLocal.joinToString("\n")
        }

        /**
         * orderModel is force-unwrapped, so a cell without a model throws here. The Compose
         * content is reset on every bind. When collected points are 0 or missing, it composes
         * nothing, which clears points left over from a recycled row.
         */
        private fun displayPointsEarned(order: OrderCellViewModel) {
            val earnedPoints = order.orderModel!!.userLoyaltyModel?.collectedPoints ?: 0
            binding.boxLoyaltyPointsView.setContent {
                if (earnedPoints > 0) {
                    val pointsStringLocal = earnedPoints.formatWithDot()
                    RADDColumn(
                        padding = RADDPadding(8.dp)
                    ) {
                         PointView(
                         points = pointsStringLocal,
                        )
                    }
                }

            }
        }

        private fun displayPrice(cents: Int) {
            orderPrice.text = AmountUtils.toPrice(cents, 2, 2, true, true)
        }

        /**
         * Shows integrator points only when they are above 0, otherwise it hides the view so a
         * recycled row does not keep them. The logo is taken from the first smLoyaltyInfo entry
         * whose non-null integrator equals the shop's company. It stays null if there is no shop,
         * no configuration or no match.
         */
        private fun displaySmPointsEarned(order: OrderCellViewModel) {
            val points = order.orderModel!!.integratorLoyalty?.pointsFromOrder ?: 0
            if (points > 0) {
                smLoyaltyPointsView?.visibility = View.VISIBLE
                val shop = ShopsDatabase.getShopById(order.shopId.orEmpty())
                val logoImage =
                    Singleton.sharedInstance?.getConfiguration()?.smLoyaltyInfo?.firstOrNull {
                        it.integrator != null && it.integrator == shop?.company
                    }?.orderHistoryLogo?.image
                smLoyaltyPointsView?.update(
                    points,
                    logoImage
                )
            } else {
                smLoyaltyPointsView?.visibility = View.GONE
            }
        }

        /**
         * Applies the neutral colour scheme on every bind, so recycled rows always get the same
         * colours.
         */
        private fun updateColorsWithRAD() {
                with(binding) {
                borderViewLayout.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
                offerImageContainer.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
                dateLabel.setTextColor(neutralScheme.basicText.intColor)
                selectionsLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
                orderPrice.setTextColor(neutralScheme.basicText.intColor)
            }

        }

        /**
         * The delivery notice takes precedence over the plain order date. The date is used only
         * when deliveryTime is Unknown and a day-level date exists.
         */
        fun update(order: OrderCellViewModel) {
            updateColorsWithRAD()
            displayPrice(order.totalPrice ?: 0)
            displayPointsEarned(order)
            displaySmPointsEarned(order)
            if (order.deliveryTime != OrderCellViewModel.DeliveryTimeEnum.Unknown) {
                displayNotice(order)
            } else if (order.getDateDayLevel() != null) {
                order.getDateDayLevel()?.also { displayOrderDate(it) }
            }
            displayOrderItems(order)
        }

    }


    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * The click listener is set again on every bind and captures this bind's position and view
     * model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PreviousOrderViewHolder -> {
                val order = orders[position]
                val orderCellView = OrderCellViewModel(order)
                holder.update(orderCellView)
                val itemView = holder.itemView
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Taps are ignored while the view is disabled, which blocks repeated taps
                        // within the 600 ms window.
                        if (!itemView.isEnabled)
                            return
                        val currentEnabled = itemView.isEnabled
                        itemView.isEnabled = false
                        // Restores the enabled state saved before disabling, after 600 ms on the
                        // main looper.
                        Handler(Looper.getMainLooper()).postDelayed({
                            itemView.isEnabled = currentEnabled
                        }, 600)
                        listener.didSelect(orderCellView.orderModel!!, position)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = BoxPreviousOrderLayoutBinding.inflate(LayoutInflater.from(context), parent, false)

        // Item width follows the window width (87.2% plus 16dp), capped at 327dp
        val layoutParams = itemBinding.root.layoutParams as? ViewGroup.MarginLayoutParams
        // Width is only changed when the inflated root carries MarginLayoutParams.
        layoutParams?.let {
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // From API 30 (R) the width comes from the current window bounds. Older versions use
            // the default display size.
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) wm.currentWindowMetrics.bounds.width() else Point().also {
                wm.defaultDisplay.getSize(it)
            }.x

            // Example: if 16dp is 48px and 327dp is 981px, a 1080px window gives 0.872 × 1080 + 48
            // = 989, which is capped to 981.
            val size = (0.872 * width + AmountUtils.convertDpToPixel(16f)).toInt()
            it.width = if (size > AmountUtils.convertDpToPixel(327f)) AmountUtils.convertDpToPixel(327f) else size
            itemBinding.root.layoutParams = it
        }

        return PreviousOrderViewHolder(itemBinding)

    }

    /**
     * Stores the passed list itself and triggers a full rebind of all rows.
     */
    fun updateItems(newOrders: ArrayList<OrderModel>) {
        this.orders = newOrders
        notifyDataSetChanged()
    }

}
