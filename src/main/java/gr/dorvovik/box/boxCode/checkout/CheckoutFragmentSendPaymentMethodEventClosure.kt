/*
 * Suspend block that records analytics for a chosen payment method. It first logs a Firebase event
 * named for the method's subclass. It then sends an add-payment-info e-commerce event, but only
 * when the fragment has a shop order helper that supplies product data.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentSendPaymentMethodEventClosure(
    private val paymentMethod: KmmPaymentMethod,
    private val fragment: CheckoutFragment,
    private val totalPrice: Int,
    private val coupon: KmmCheckoutCoupon
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unknown maps to null, so no Firebase event is logged for it. Each of the other four
        // subclasses gets its own event name.
        val eventName = when (paymentMethod) {
            is KmmPaymentMethod.CreditCard -> "click_card_payment_method"
            is KmmPaymentMethod.Cash -> "click_cash_payment_method"
            is KmmPaymentMethod.NewCardWithSave -> "click_add_new_card_payment_method"
            is KmmPaymentMethod.NewCardWithoutSave -> "click_add_new_card_payment_method_nosave"
            is KmmPaymentMethod.Unknown -> null
        }
        if (eventName != null) {
            FirebaseLogger.logEvent(eventName)
        }

        // Without a shop order helper, the block returns early and skips the e-commerce event, but
        // the Firebase event above has already been sent.
        val helper = fragment.shopOrderHelper ?: return
        val orderProducts = helper.getAnalyticsProductModelsDictionary()

        // A null product dictionary also skips the e-commerce event.
        if (orderProducts != null) {
            // A coupon code is sent only for HasCheckoutCoupon; any other coupon state sends null.
            // The payment type is the method's identifier().
            ECommerceLogger.sendAddPaymentInfoEvent(
                shopAnalyticsModel = fragment.shopOrderHelper?.analyticsShopModel, totalPrice = totalPrice,
                coupon = (coupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code, products = orderProducts,
                paymentType = paymentMethod.identifier()
            )
        }
    }
}
