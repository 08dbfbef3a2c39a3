/*
 * Defines the closed set of steps that checkout logic can hand to a screen: navigation, bottom
 * sheets, dialogs and data updates. Each case is either a data object, which carries no payload
 * and so compares equal to itself every time, or a data class that carries only the inputs its
 * receiver needs. Because the class is sealed, a `when` over it can be exhaustive, and adding a
 * case breaks every such `when` that has no else branch until it handles the new case.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.logic.checkout.campaignDialog.KmmCampaignDialogUIModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.claim.KmmClaimCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.show.KmmSelectCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.dialog.KmmEdenredDialogUIModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

import java.util.ArrayList

sealed class KmmCheckoutFlow {
    /**
     * The shop is nullable, so the receiver must decide where to go back to when no shop is given.
     */
    data class BackToShop(val shop: KmmShop?) : KmmCheckoutFlow()
    data class ShowProductReplacementBottomSheet(val input: KmmProductReplacementUIModel) : KmmCheckoutFlow()
    data class ShowCampaignDialog(val input: KmmCampaignDialogUIModel) : KmmCheckoutFlow()
    data object ShowTimeslotsBottomSheet : KmmCheckoutFlow()
    data object ShowAddCouponBottomSheet : KmmCheckoutFlow()
    data class SelectCouponBottomSheet(val input: KmmSelectCouponUIModel) : KmmCheckoutFlow()
    data class ShowPriceCalculationBottomSheet(val input: KmmDetailedPricesUIModel) : KmmCheckoutFlow()
    data class ShowSelectPaymentMethodBottomSheet(val input: KmmSelectPaymentUIModel) : KmmCheckoutFlow()
    data object ShowSelectPointsBottomSheet : KmmCheckoutFlow()
    data object ShowBankLoyaltySectionBottomSheet : KmmCheckoutFlow()
    data object ShowBankPointsCardVerificationScreen : KmmCheckoutFlow()
    data class ShowAddSMLoyaltyCard(val shopId: String) : KmmCheckoutFlow()
    /**
     * Unlike SelectAddress, the address here may be null, so a picker can open with nothing
     * preselected.
     */
    data class PresentSelectAddress(val address: KmmAddress?) : KmmCheckoutFlow()
    data object PresentPaymentWebView : KmmCheckoutFlow()
    data object ShowAddressPicker : KmmCheckoutFlow()
    data class SelectAddress(val address: KmmAddress) : KmmCheckoutFlow()
    /**
     * Both values travel together, so a receiver always applies an order type with its matching
     * delivery time.
     */
    data class UpdateDeliveryTimeAndType(
        val selectedOrderType: KmmOrderTypeEnum,
        val selectedDeliverTime: KmmMyBoxDeliverTimeType
    ) : KmmCheckoutFlow()

    data class ShowClaimCouponDialog(val input: KmmClaimCouponUIModel) : KmmCheckoutFlow()

    data class ShowEdenredDialog(val input: KmmEdenredDialogUIModel) : KmmCheckoutFlow()

    data object ProceedToEdenredLogin : KmmCheckoutFlow()

    /**
     * The coupon is non-null, so the sender must supply one even when no discount applies.
     */
    data class SendPaymentMethodEvent(
        val paymentMethod: KmmPaymentMethod,
        val coupon: KmmCoupon,
        val totalPrice: Int
    ) : KmmCheckoutFlow()

    /**
     * Both price and coupon are carried along with the order's identifier and postal code.
     */
    data class ShowOrderStatus(
        val friendlyId: String,
        val totalPrice: Int,
        val coupon: KmmCoupon,
        val postalCode: String
    ) : KmmCheckoutFlow()

    data object CloseShopScreen : KmmCheckoutFlow()
    data object ShowConfirmationBottomSheet : KmmCheckoutFlow()
    data class ShowDaasDelay(val message: String) : KmmCheckoutFlow()

    data object ShowInvoiceBottomSheet : KmmCheckoutFlow()

    /**
     * A null list is a separate case from an empty list, and a receiver may need to treat the two
     * differently.
     */
    data class UpdateDeliveryFees(
        val deliveryFees: ArrayList<ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse>?
    ) : KmmCheckoutFlow()
}
