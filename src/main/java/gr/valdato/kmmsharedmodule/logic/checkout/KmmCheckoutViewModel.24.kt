package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import kotlinx.serialization.Serializable

/**
 * Checkout view model whose saved state is the Prefs class below; it also implements
 * KmmCheckoutIntents. Each Prefs property needs a default value so that a fresh instance can be
 * built with no arguments and a partly saved state can still be decoded. Several defaults are
 * sentinels rather than empty values: couponDialogTop and couponDialogLeft start at -1,
 * myShopPoints is the string "0" rather than a number, and selectedTimeIndex starts at 0, which
 * already points at the first available time. isCheckoutPaymentFlowCompleted defaults to true
 * while isCheckoutPaymentFlowStarted defaults to false, so a new state reads as having no payment
 * flow in progress. Any type added as a field here, including KmmPaymentMethod and
 * CancelOrderFromWebView, must itself be serializable or the generated serializer will not build.
 * Renaming a property changes its serialized key, so state saved under the old name will no longer
 * be read into it.
 */
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
                            KmmCheckoutIntents {

    // Checkout state kept across screens; its serializer is generated from the properties below.
    @Serializable
    class Prefs(
        var orderSubmitTime: String? = null,
        var cartGroupIds: MutableList<String>? = null,
        var smLoyaltyInfo: KmmSmLoyaltyInfo? = KmmSmLoyaltyInfo(),
        var deliveryFee: Int = 0,
        var isCart: Boolean = true,
        var extrasPriceConfigInfo: KmmExtrasPriceConfigInfo? = null,
        var ekeInfoModel: KmmEkeInfoModel? = null,
        var ekeOptions: MutableList<String>? = null,
        var checkOrder: KmmCheckOrder? = null,
        var activeCoupon: KmmPreselectionCoupon? = null,
        var couponText: String? = "",
        var shopAvailabilityResponse: ApiShopAvailabilityResponse? = null,
        var priceCalculationInfo: KmmConfigPriceCalculationInfo? = KmmConfigPriceCalculationInfo(),
        var deliveryInstuctionsText: String = "",
        var canDelivery: Boolean = true,
        var isEke: Boolean = false,
        var pickupAddress: KmmAddress? = KmmAddress(),
        var pickupAddressId: Int? = null,
        var myShopPoints: String = "0",
        var onlyExpressPayment: Boolean = false,
        var orderForTomorrowEnabled: Boolean = false,
        var selectedDeliveryArea: KmmCouponModel? = KmmCouponModel(),
        var selectedPaymentMethod: KmmPaymentMethod  = KmmPaymentMethod.CASH_ON_DELIVERY,
        var preselectedHour: String? = null,
        var preselectedHourFormatted: String? = null,
        var preselectedMins: String? = null,
        var ekeFlag: Boolean? = null,
        var expressFlag: Boolean? = null,
        var availablePaymentMethods: MutableList<KmmPaymentMethod> = mutableListOf<KmmPaymentMethod>(),
        var shop: KmmShop? = null,
        var smLoyaltyCard: KmmSMLoyaltyCard? = null,
        var smLoyaltyCards: MutableList<KmmSMLoyaltyCard> = mutableListOf<KmmSMLoyaltyCard>(),
        var invoiceRequest: ApiInvoiceRequest? = null,
        var uuid: String? = null,
        var preselectedDays: MutableList<String>? = null,
        var availableHours: MutableList<String>? = null,
        var availableHoursFormatted: MutableList<String>? = null,
        var availableMins: MutableList<String>? = null,
        var couponDialogTop: Int? = -1,
        var couponDialogLeft: Int? = -1,
        var useCredit: Boolean = false,
        var useMyShopPoints: Boolean = false,
        var usePoints: Int? = null,
        var useSMLoyaltyCard: Boolean = false,
        var selectedTimeIndex: Int? = 0,
        var conversionStep: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
        var conversionSteps: MutableList<KmmCreditCardLoyaltyPoints.ConversionStep>? = null,
        var cancelOrderFromWebView: CancelOrderFromWebView? = null,
        var orderResponse: ApiOrderResponse? = null,
        var networkRequestID: Long = 0,
        var notificationRequestIDs: MutableList<Long> = mutableListOf<Long>(),
        var progressDialogTextList: MutableList<String> = mutableListOf<String>(),
        var singleBannerSectionModel: KmmSingleBannerSectionModel? = KmmSingleBannerSectionModel(),
        var isCheckoutPaymentFlowStarted: Boolean = false,
        var isCheckoutPaymentFlowCompleted: Boolean = true
    ) :
        BaseViewModelPrefs
}
