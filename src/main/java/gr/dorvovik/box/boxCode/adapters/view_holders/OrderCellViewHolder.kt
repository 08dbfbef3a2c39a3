/*
 * Binds one order from order history into a reused RecyclerView row. The holder's update method
 * reads an OrderCellViewModel and its orderModel, then fills in the row's date, store name, image,
 * price, delivery timing, payment icon, donation icon, integrator loyalty points, cart lines and
 * rating views. Two Compose views in the row get new content on every bind: one shows a discount
 * label and the other shows collected loyalty points. Because holders are reused, the conditional
 * views are set to visible or gone on every call, so nothing from an earlier order is left
 * showing.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables
import gr.dorvovik.box.boxCode.adapters.ShopRatingListener
import gr.dorvovik.box.boxCode.customViews.OrderCartItemView
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getActiveSample
import gr.dorvovik.box.boxCode.models.enums.AvailablePaymentMethodEnum
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.dorvovik.box.databinding.ListItemOrderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

class OrderCellViewHolder(
    val binding: ListItemOrderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null context means no shop image is loaded and no cart item views are created. The
     * listener is only passed on to ratingView.
     */
    fun update(order: OrderCellViewModel, context: Context?, listener: ShopRatingListener?) {
        with(binding) {
            date.text = order.createAtDateString
            daasReceiptLayout?.visibility = View.GONE
            daasReceiptText.text = getStringRes(MR.strings.delivery_receipt)
            // The drawable is cleared when there is no context or no image, so a recycled row does
            // not keep the previous shop's picture.
            if (context != null && order.shopImage != null) {
                order.shopImage?.let{ ImageUtilities.loadImage(it, mainBoxImageView) }
            } else {
                mainBoxImageView.setImageDrawable(null)
            }
            order.totalPrice?.let {
                // The shown price is totalPrice plus the donation, with a null donation counting
                // as 0. For example, a total of 10 and a donation of 2 shows 12. A null totalPrice
                // shows an empty string.
                price.text = AmountUtils.toPrice(it + (order.orderModel?.donation ?: 0), 2, 2, true, true)
            } ?: run {
                price.text = ""
            }
            storeName.text = order.shopName
            if (!order.orderModel.deliveryFeeReceipt.isNullOrEmpty()) {
                daasReceiptLayout?.visibility = View.VISIBLE
            } else {
                daasReceiptLayout?.visibility = View.GONE
            }
            // All schedule and soon views are hidden first, so that at most one of them is shown
            // by the when below. If the delivery time is neither case, both stay hidden.
            scheduleViewContainer.visibility = View.GONE
            scheduleView.visibility = View.GONE
            soonViewContainer.visibility = View.GONE
            soonView.visibility = View.GONE

            val totalDiscountPrice = order.orderModel.totalDiscountPrice

            // setContent replaces the earlier composition, so an order with a discount of 0 or
            // less leaves this view empty.
            composeViewDiscount.setContent {
                if (totalDiscountPrice > 0) {
                    RADDColumn(
                        padding = RADDPadding(8.dp)
                    ) {
                        RADDColumn(
                            background = listOf(RADDColorModel(neutralScheme.shadesNeutralShades200)),
                            cornerRadius = RADDCorners(radius = RADDVariables.radiusExtraSmall)
                        ) {
                            RADDText(
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                text = getStringRes(
                                    MR.strings.you_got_discount,
                                    totalDiscountPrice.formatWithEuro(minSymbols = 2, replaceDot = true)
                                ),
                                style = RADDTextStyles.microcopyRegular,
                                color = neutralScheme.basicAccentSecondary
                            )
                        }
                    }
                }

            }

            when {
                order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Scheduled -> {
                    scheduleViewContainer.visibility = View.VISIBLE
                    scheduleView.visibility = View.VISIBLE
                    scheduleView.setTitle(order.fullDateString)
                }
                order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Soon -> {
                    soonViewContainer.visibility = View.VISIBLE
                    soonView.visibility = View.VISIBLE
                    soonView.setTitle(order.endTimeslotString, order.orderModel.orderShippingType)
                }
            }

            val userLoyaltyModel = order.orderModel.userLoyaltyModel
            val userCollectedPoints: Int = userLoyaltyModel?.collectedPoints ?: 0
            // An order with no loyalty model passes 0 points.
            composeViewLoyaltyPoints.setContent({ OrderCellViewHolderUpdateClosure2(userCollectedPoints)() })


            // The card icon appears only for CreditCard and Edenred, and it uses that method's
            // image. Any other payment type, including null, hides it.
            order.paymentType.let {
                when (it) {
                    is AvailablePaymentMethodEnum.CreditCard,
                    is AvailablePaymentMethodEnum.Edenred -> {
                        creditCard.visibility = View.VISIBLE
                        creditCard.setImageResource(it!!.image)
                    }
                    else -> {
                        creditCard.visibility = View.GONE
                    }
                }
            }

            // Old cart lines are removed before new ones are added, otherwise rows would pile up
            // each time the holder is rebound.
            cartItemsContainer.removeAllViews()

            // The donation icon shows only for a donation above 0, with a null donation treated as
            // 0.
            if ((order.orderModel.donation ?: 0) > 0) {
                ekeIcon?.visibility = View.VISIBLE
            } else {
                ekeIcon?.visibility = View.GONE
            }

            // smPointsView is visible only when integratorLoyalty exists and pointsFromOrder is
            // above 0. A null pointsFromOrder counts as 0.
            order.orderModel.integratorLoyalty?.let { integratorLoyalty ->
                (integratorLoyalty.pointsFromOrder ?: 0).let {
                    if (it > 0) {
                        // The integrator is the company of the shop found by shopId. It falls back
                        // to an empty string when the id, the shop or the company is missing, and
                        // the first smLoyaltyInfo entry whose integrator matches supplies the
                        // logo.
                        val integrator = ShopsDatabase.getShopById(order.shopId ?: "")?.company ?: ""
                        val loyaltyInfo = Singleton.sharedInstance.getConfiguration()?.smLoyaltyInfo?.firstOrNull { it.integrator == integrator }

                        smPointsView?.visibility = View.VISIBLE
                        smPointsView?.update(it, loyaltyInfo?.orderHistoryLogo?.image)
                    } else {
                        smPointsView?.visibility = View.GONE
                    }
                }
            } ?: run {
                smPointsView?.visibility = View.GONE
            }

            var cartItemView: OrderCartItemView? = null
            val orderCellViewModelCartItems = order.orderModel.allProductsQuantityAndName
            // At most the first four products each get their own OrderCartItemView. Without a
            // context, no line views are made.
            orderCellViewModelCartItems.take(4).forEach {
                cartItemView = if (context != null) { OrderCartItemView(context) } else{ null }
                cartItemView?.let { view -> cartItemsContainer.addView(view) }
                cartItemView?.setText(it)
            }
            // Past four products, one extra line shows the count that is left. For example, 7
            // products show 4 lines plus one saying 3 more, using the "other" string, while 5
            // products leave 1 and use the "one" string.
            if (orderCellViewModelCartItems.size > 4) {
                cartItemView = if (context != null) { OrderCartItemView(context) } else{ null }
                cartItemView?.let { view -> cartItemsContainer.addView(view) }
                val remainingCount = orderCellViewModelCartItems.size - 4
                if (remainingCount <= 1) {
                    cartItemView?.setText(
                        getStringRes(
                            MR.strings.order_cart_more_items_one,
                            remainingCount
                        )
                    )
                } else {
                    cartItemView?.setText(
                        getStringRes(
                            MR.strings.order_cart_more_items_other,
                            remainingCount
                        )
                    )
                }
            }

            ratingView.update(order, listener)
            // The same shouldShowRatingInHistory check controls both this view and the sample
            // rating view below.
            ratingView.setVisibleOrGone(KmmOrderHelper.shouldShowRatingInHistory(order.orderModel))

            val sample = order.orderModel.getActiveSample()
            // The sample rating view needs both an active sample and the history rating check.
            // setRating runs only when there is a sample.
            sampleRatingView.setVisibleOrGone(sample != null && KmmOrderHelper.shouldShowRatingInHistory(order.orderModel))
            sample?.let {
                sampleRatingView.setRating(it)
            }

            // Designs
            date.setTextColor(neutralScheme.basicTextRecessive.intColor)
            // These colors are set again on every bind, after all the content above.
            storeName.setTextColor(neutralScheme.basicText.intColor)
            scheduleViewContainer.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            soonViewContainer.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            cartItemsContainer.setBackgroundColor(neutralScheme.basicBackground.intColor)
            price.setTextColor(neutralScheme.basicText.intColor)
            donateCreditCardContainer.setBackgroundColor(neutralScheme.basicBackground.intColor)
            ekeIcon.setColorFilter(neutralScheme.basicText.intColor)
            creditCard.setColorFilter(neutralScheme.basicText.intColor)
            daasReceiptText.setTextColor(neutralScheme.basicAccent.intColor)
            mainBox2.setCardBackgroundColor(neutralScheme.basicText.intColor)
        }
    }

    companion object
}
