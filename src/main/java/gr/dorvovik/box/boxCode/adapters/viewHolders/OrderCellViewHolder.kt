/*
 * Binds one order from an order-history list into a RecyclerView row. update fills the date, shop
 * image, store name and price, plus discount and loyalty badges, scheduled or soon delivery
 * banners, a card icon, a donation icon and integrator points. It also adds up to four product
 * lines with a count of the rest, and a rating view. Because rows are recycled, each call resets
 * views that only some orders use before showing the ones this order needs. The badges are drawn
 * with Compose inside ComposeViews, while theme colors for the classic views are applied at the
 * end.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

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
import gr.dorvovik.box.boxCode.components.PointView
import gr.dorvovik.box.boxCode.customViews.OrderCartItemView
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.models.enums.AvailablePaymentMethodEnum
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.dorvovik.box.databinding.ListItemOrderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderHelper.shouldShowRatingInHistory
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

class OrderCellViewHolder(val binding: ListItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Expects order.orderModel to be non-null, since it is force-unwrapped throughout. A null
     * context leaves the image empty and creates no product lines. listener is only handed on to
     * the rating view.
     */
    fun update(order: OrderCellViewModel, context: Context?, listener: ShopRatingListener?) {

        binding.date.text = order.getCreateAtDateString()

       // The image loads only when both a context and a shop image exist. Otherwise the drawable
       // is cleared so a recycled row does not keep the previous shop's picture.
       if (context != null && order.shopImage != null){
           ImageUtilities.loadImage(order.shopImage,binding.mainBoxImageView)
       }else {
           binding.mainBoxImageView.setImageDrawable(null)
       }

        // The shown price is totalPrice plus donation, with a null donation counting as 0; for
        // example, a total of 12.50 with a donation of 1 displays the sum 13.50. A null totalPrice
        // clears the text instead.
        order.totalPrice?.let { binding.price.text = AmountUtils.toPrice(it + (order.orderModel?.donation ?: 0),2,2,true,true) } ?: run { binding.price?.text= ""}

        binding.storeName.text = order.shopName

        // Both delivery banners start hidden; the Scheduled and Soon checks below re-show at most
        // the one matching deliveryTime.
        binding.scheduleViewContainer.visibility = View.GONE
        binding.scheduleView.visibility = View.GONE

        binding.soonViewContainer.visibility = View.GONE
        binding.soonView.visibility = View.GONE

        // Throws if orderModel is null.
        val totalDiscountPrice = order.orderModel!!.totalDiscountPrice

        // setContent replaces the previous composition on every bind. When the discount is zero or
        // less, the content is empty, so no stale badge from an earlier order remains.
        binding.composeViewDiscount.setContent {
            if (totalDiscountPrice > 0)
                RADDColumn(
                    padding = RADDPadding(
                        8.dp
                    ),
                ) {
                    RADDColumn(
                        background = listOf(
                            RADDColorModel(
                                neutralScheme.shadesNeutralShades200
                            )
                        ),
                        cornerRadius = RADDCorners(
                            radius = RADDVariables.radiusExtraSmall
                        )
                    ) {
                        RADDText(
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            text = getStringRes(
                                MR.strings.you_got_discount,
                                totalDiscountPrice.formatWithEuro(2, includeEuroSymbol = true)
                            ),
                            style = RADDTextStyles.microcopyRegular,
                            color = neutralScheme.basicAccentSecondary
                        )
                    }
                }
        }
        //region SHOW DELIVERY TIME
        if(order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Scheduled){
            binding.scheduleViewContainer.visibility = View.VISIBLE
            binding.scheduleView.visibility = View.VISIBLE
            // The scheduled banner shows the order's full date string.
            binding.scheduleView.setTitle(order.fullDateString)
        }

        if(order.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Soon) {
            binding.soonViewContainer.visibility = View.VISIBLE
            binding.soonView.visibility = View.VISIBLE
            // The soon banner gets the end of the timeslot and the shipping type.
            binding.soonView.setTitle(order.endTimeslotString,order.orderModel!!.orderShippingType)
        }
        //endregion

        //region POINT LOYALTY
        val points = order.orderModel!!.userLoyaltyModel?.collectedPoints ?: 0

        // Points default to 0 when the order has no user loyalty model, and the badge is composed
        // only for a positive count.
        binding.composeViewLoyaltyPoints.setContent {
            if (points > 0)
                RADDColumn(
                    padding = RADDPadding(
                        8.dp
                    ),
                ) {
                    PointView(points = points.formatWithDot())
                }
        }
        //endregion

        //region PAYMENT METHOD
        if (order.paymentType != null && order.paymentType is AvailablePaymentMethodEnum.CreditCard) {
            binding.creditCard.visibility = View.VISIBLE
            // Only credit-card payment types get an icon; every other type, or none, hides it.
            binding.creditCard.setImageResource(order.paymentType!!.getImage())
        } else {
            binding.creditCard.visibility = View.GONE
        }
        //endregion

        binding.run {
            // Clears product lines left over from the order this recycled row showed before.
            cartItemsContainer.removeAllViews()
        }

        // The donation icon appears only for a donation above 0; a null donation counts as 0.
        if ((order.orderModel!!.donation?:0) > 0){
            binding.ekeIcon?.visibility = View.VISIBLE
        }else{
            binding.ekeIcon?.visibility = View.GONE

        }
        // Integrator points appear only when integratorLoyalty exists and pointsFromOrder is
        // positive. The shop is looked up by id, with an empty id when shopId is null. Its company
        // is matched against the configuration's smLoyaltyInfo entries. With no matching entry,
        // the view gets a null logo image.
        if (order.orderModel!!.integratorLoyalty != null) {
            val points = order.orderModel!!.integratorLoyalty?.pointsFromOrder ?: 0
            if (points > 0) {
                val shop =  ShopsDatabase.getShopById(order.shopId ?: "")
                val company = shop?.company ?:""
                val integratorConfig = Singleton.sharedInstance.getConfiguration()?.smLoyaltyInfo?.firstOrNull { it.integrator.equals(company) }
                binding.smPointsView?.visibility = View.VISIBLE
                binding.smPointsView?.update(points = points, image = integratorConfig?.orderHistoryLogo?.image)
            } else {
                binding.smPointsView?.visibility = View.GONE
            }
        }else{
            binding.smPointsView?.visibility = View.GONE
        }


        val allProductsQuantityAndName = order.orderModel!!.allProductsQuantityAndName

        // Each of the first four product strings becomes its own OrderCartItemView, which is added
        // to the container before its text is set.
        allProductsQuantityAndName.take(4).forEach { productName ->
            val orderCartItem = context?.let { OrderCartItemView(it) }

            binding.run {
                orderCartItem?.let { cartItemsContainer.addView(it) }
            }

            orderCartItem?.setText(productName)
        }

        // Products beyond four are summed up in one extra line. For example, six products show
        // four lines plus a count of 2 with the plural string, while five show a count of 1 with
        // the singular string.
        if(allProductsQuantityAndName.size > 4) {
            var orderCartItemMoreItems = context?.let { OrderCartItemView(it) }
            binding.run {
                orderCartItemMoreItems?.let { cartItemsContainer.addView(it) }
            }
            val resultItems = allProductsQuantityAndName.size  - 4
            
            if(resultItems <= 1)  {
                orderCartItemMoreItems?.setText(getStringRes(MR.strings.order_cart_more_items_one, resultItems))
            } else {
                orderCartItemMoreItems?.setText(getStringRes(MR.strings.order_cart_more_items_other, resultItems))
            }
        }

        // The rating view is always updated but shown only when shouldShowRatingInHistory holds
        // for the order model.
        binding.ratingView.update(order, listener)
        binding.ratingView.setVisibleOrGone(order.orderModel!!.shouldShowRatingInHistory())

        // Colors come from neutralScheme on every bind rather than from the layout, so each bound
        // row takes the current scheme's values.
        binding.date.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding.storeName.setTextColor(neutralScheme.basicText.intColor)

        binding.scheduleViewContainer.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding.soonViewContainer.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)

        binding.cartItemsContainer.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding.price.setTextColor(neutralScheme.basicText.intColor)
        binding.donateCreditCardContainer.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding.ekeIcon.setColorFilter(neutralScheme.basicText.intColor)
        binding.creditCard.setColorFilter(neutralScheme.basicText.intColor)
        // Adds the card shadow according to the current theme.
        DarkModeUtils.addShadowToCardViewBasedOnTheme(binding.mainBox2)

    }

    companion object
}
