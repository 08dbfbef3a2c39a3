/*
 * Lists the checkout screen's actions that the UI can call: pickers and bottom sheets, comment and
 * contact phone, coupons, donations, tips, payment method, order type and replacement method. It
 * also exposes the selected address as a StateFlow and offers queries on the current payment
 * option, order type and price breakdown.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseIntents
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import kotlinx.coroutines.flow.StateFlow

/**
 * Checkout screen actions. The comment parameter accepts null.
 */
interface KmmCheckoutIntents : KmmBaseIntents {
    fun showAddressPicker()

    fun showTimeslotsBottomSheet()
    fun deselectTheInvoice()
    fun showInvoiceBottomSheet()
    fun onCommentToggleClicked()
    fun onPlasticBagsClicked()
    fun onProductReplacementClicked()
    fun showPriceCalculationBottomSheet()
    fun onSaveOrderComment(comment: String?)
    fun checkAndSaveTheContactPhone(phone: String)

    /**
     * Holds the current address, or null when none is selected. Collectors get the latest value as
     * soon as they subscribe.
     */
    val selectedAddressFlow: StateFlow<KmmSelectedAddress?>
    fun mostRecentOrderPaymentOption(): KmmMostRecentOrderPaymentOption?
    fun selectedPaymentOptionIsBank(): Boolean
    fun noPaymentOptionSelectedOrBankSelectedButNoBankCardAdded(): Boolean
    fun orderType(): KmmOrderTypeEnum
    /**
     * The success callback is nullable, so a caller can run the check without a follow-up. When
     * given, it receives the order type.
     */
    fun checkAddressAndShowDialogForMinimumPriceIfNeeded(
        orderType: KmmOrderTypeEnum,
        onCheckedSuccessfully: ((KmmOrderTypeEnum) -> Unit)?,
    )
    fun getPriceCalculationItems(): KmmCheckoutViewModel.PriceCalculationItems
    /**
     * Returns the same type as getPriceCalculationItems, but with the values recalculated.
     */
    fun getPriceCalculationItemsWithReCalculatedValues(): KmmCheckoutViewModel.PriceCalculationItems
    /**
     * Completion is reported through the callback rather than a return value, so the work may
     * finish after the call returns.
     */
    fun checkForUpdatedCheckoutSMOrder(onUpdateCompleted: () -> Unit)
    fun handleOrderFromOrderStatus(isDeclined: Boolean)
    fun onCouponSelected(coupon: KmmCouponModel)
    fun onCouponsSwitchClicked()
    fun onCouponsViewClicked()
    fun onDonationCustomAmountSubmitted(amount: String)
    fun onDonationSelected(selectedDonationValue: Int)
    fun onDonationViewExpand(isExpanded: Boolean)
    fun onPaymentMethodViewClicked()
    fun onPaymentSelected(paymentMethod: KmmPaymentMethod)
    fun onTipCustomAmountSubmitted(amount: String)
    fun onTipSelected(selectedTipValue: Int)
    fun onUpdateOrderType(orderType: KmmOrderTypeEnum)
    fun saveReplacementMethod(method: KmmProductReplacementMethodEnum)
    fun showAddCouponBottomSheet()
}
