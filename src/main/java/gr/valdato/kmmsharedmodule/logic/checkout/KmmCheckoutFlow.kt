/*
 * Declares the closed set of events a checkout flow can emit, ranging from showing pickers, bottom
 * sheets and dialogs to updating fees and delivery choices and leaving the screen. Cases without a
 * payload are data objects, so each exists once and equals only itself. The rest are data classes
 * whose fields decide equality, hashCode and toString. Because the hierarchy is sealed, a when
 * over it can be exhaustive without an else branch, and adding a case stops such code from
 * compiling until the new case is handled.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog.KmmCampaignDialogUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.claim.KmmClaimCouponUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.show.KmmSelectCouponUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

sealed class KmmCheckoutFlow {
    data class SelectAddress(val address: KmmAddress) : KmmCheckoutFlow()
    data object ShowAddressPicker : KmmCheckoutFlow()
    data object ShowInvoiceBottomSheet : KmmCheckoutFlow()
    /**
     * Unlike SelectAddress, this address may be null, so a handler must also cover the case where
     * no address is given.
     */
    data class PresentSelectAddress(val address: KmmAddress?) : KmmCheckoutFlow()
    data class SelectCouponBottomSheet(val input: KmmSelectCouponUIModel) : KmmCheckoutFlow()
    /**
     * Bundles the method, coupon and total price in one event, so two such events with equal
     * values compare equal.
     */
    data class SendPaymentMethodEvent(val paymentMethod: KmmPaymentMethod, val coupon: KmmCheckoutCoupon, val totalPrice: Int) : KmmCheckoutFlow()
    data class ShowProductReplacementBottomSheet(val input: KmmProductReplacementUIModel) : KmmCheckoutFlow()
    data class ShowAddSMLoyaltyCard(val shopId: String) : KmmCheckoutFlow()
    data class ShowExpiredCardBS(val data: KmmExpiredCardBSUIModel) : KmmCheckoutFlow()
    data class ShowDaasDelay(val message: String) : KmmCheckoutFlow()
    /**
     * A null list is distinct from an empty one. The ArrayList is held by reference, so later
     * changes by its owner show through this event and its equality.
     */
    data class UpdateDeliveryFees(val deliveryFees: ArrayList<ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse>?) : KmmCheckoutFlow()
    data class UpdateDeliveryTimeAndType(val selectedOrderType: KmmOrderTypeEnum, val selectedDeliverTime: KmmMyBoxDeliverTimeType) : KmmCheckoutFlow()
    data object PresentPaymentWebView : KmmCheckoutFlow()
    data class ShowSelectPaymentMethodBottomSheet(val input: KmmSelectPaymentUIModel) : KmmCheckoutFlow()
    data object ShowSelectPointsBottomSheet : KmmCheckoutFlow()
    data object ShowBankPointsCardVerificationScreen : KmmCheckoutFlow()
    data class ShowClaimCouponDialog(val input: KmmClaimCouponUIModel) : KmmCheckoutFlow()
    data object ShowAddCouponBottomSheet : KmmCheckoutFlow()
    /**
     * The message may be null, so a handler needs a fallback for that case.
     */
    data class ShowCouponAlert(val message: String?) : KmmCheckoutFlow()
    data object ShowBankLoyaltySectionBottomSheet : KmmCheckoutFlow()
    data object ShowConfirmationBottomSheet : KmmCheckoutFlow()
    data class ShowPriceCalculationBottomSheet(val input: KmmDetailedPricesUIModel) : KmmCheckoutFlow()
    data class ShowCampaignDialog(val input: KmmCampaignDialogUIModel) : KmmCheckoutFlow()
    data object CloseShopScreen : KmmCheckoutFlow()
    /**
     * The shop may be null, so a handler must cope with returning without one.
     */
    data class BackToShop(val shop:KmmShop?) : KmmCheckoutFlow()
    data object ShowTimeslotsBottomSheet : KmmCheckoutFlow()
    /**
     * All four fields are non-null, so a caller must supply the identifier, total, coupon and
     * postal code to emit this event.
     */
    data class ShowOrderStatus(val friendlyId: String, val totalPrice: Int, val coupon: KmmCheckoutCoupon, val postalCode: String) : KmmCheckoutFlow()
}
