/*
 * Declares the checkout screen's user actions as abstract callbacks on top of KmmBaseIntents.
 * Nothing here has a body, so each behavior and any call order come from the implementer. Most of
 * the members take no arguments and only signal that the user acted.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseIntents
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

interface KmmCheckoutIntents: KmmBaseIntents {
    fun showSelectCouponBottomSheet()
    fun showAddCouponBottomSheet()
    fun onCouponsSwitchClicked()
    fun onBoxLoyaltyPointsSwitchClicked()
    fun presentPaymentOptions()

    fun showPriceCalculationBottomSheet()

    fun showInvoiceBottomSheet()
    fun deselectTheInvoice()
    fun showAddressPicker()
    fun onTipSelected(selectedTipValue: Int)
    /**
     * The custom tip arrives as the raw entered String, as the custom donation does. Parsing it
     * and rejecting bad input are left to the implementer, whereas onTipSelected already receives
     * an Int.
     */
    fun onTipCustomAmountSubmitted(amount: String)
    fun onDonationSelected(selectedDonationValue: Int)
    fun onDonationCustomAmountSubmitted(amount: String)
    fun createOrder()
    fun showTimeslotsBottomSheet()
    fun onCommentToggleClicked()
    fun onSaveOrderComment(comment: String)
    fun onBoxLoyaltyPointsViewClicked()
    fun onBankLoyaltyViewClicked()
    fun onPaymentMethodViewClicked()
    fun onCouponsViewClicked()
    fun showAddSMLoyaltyCard()
    fun showCouponsBottomSheetFromAddCoupon()
    fun toggleSMLoyaltyPoints()
    fun toggleBankLoyalty()
    fun onProductReplacementClicked()
    fun onPlasticBagsClicked()
    fun onPaymentSelected(paymentMethod: KmmPaymentMethod)
    fun handleOrderFromOrderStatus(isDeclined: Boolean)
    fun checkAndSaveTheContactPhone(phone: String)
    fun onDonationViewExpand(isExpanded: Boolean)
    /**
     * The coupon is nullable, so implementers must accept null, unlike couponAddedToWallet, which
     * always receives a coupon.
     */
    fun onCouponSelected(coupon: KmmCouponModel?)
    fun couponAddedToWallet(coupon: KmmCouponModel)
    fun onUpdateOrderType(orderType: KmmOrderTypeEnum)
    fun saveReplacementMethod(method: KmmProductReplacementMethodEnum)
}
