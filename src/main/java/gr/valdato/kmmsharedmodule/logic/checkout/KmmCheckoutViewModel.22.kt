package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import kotlinx.serialization.Serializable

/**
 * Checkout view model that keeps its restorable settings in Prefs, with KmmCheckoutState and
 * KmmCheckoutFlow as its other type arguments, and takes its intents from KmmCheckoutIntents.
 */
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Serializable so the whole checkout setup can be saved and rebuilt. Every field has a
     * default, so Prefs() is a valid empty setup and a missing field takes its default on load.
     * Collections default to empty rather than null where the type allows it.
     */
    @Serializable
    data class Prefs(
        val sourceApp: String? = null,
        val synergies: ArrayList<String>? = null,
        val loyaltyInfo: KmmSmLoyaltyInfo? = null,
        val firstOrderWithCardCampaignsPointsAmount: Int = 0,
        val isEnableCashForTakeaway: Boolean = false,
        val tipInfoModel: KmmExtrasPriceConfigInfo? = null,
        val ekeInfoModel: KmmEkeInfoModel? = null,
        val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null,
        val checkOrder: KmmCheckOrder? = null,
        val couponCodeFromDeepLink: KmmPreselectionCoupon? = null,
        val couponPreselectionSource: String? = null,
        val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null,
        val priceCalculationInfo: KmmConfigPriceCalculationInfo? = null,
        val userFullName: String = "",
        val isDorvovikUser: Boolean = false,
        val hasPaidWithCard: Boolean = false,
        val userSelectedAddress: KmmAddress? = null,
        val userPoints: Int? = null,
        val userSegment: String = "",
        val hasOrdered: Boolean = false,
        val isEligibleForLowProbabilityCoupon: Boolean = false,
        val lowProbabilityCoupon: KmmCouponModel? = null,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = hashMapOf(),
        val userGuid: String? = null,
        val userSegmentEventValue: String? = null,
        val userNetworkEventValue: String? = null,
        val userDorvovikOneEventValue: Boolean? = null,
        val userDorvovikTVEventValue: Boolean? = null,
        val drinkCampaigns: ArrayList<DrinkCampaign> = arrayListOf(),
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        val createOrderExtraCampaigns: List<String> = arrayListOf(),
        val invoice: ApiInvoiceRequest? = null,
        val contactPhone: String? = null,
        val tipOptions: ArrayList<Int>? = null,
        val selectedPaymentMethod: KmmPaymentMethod? = null,
        val orderType: KmmOrderTypeEnum? = null,
        val deliverTime: KmmMyBoxDeliverTimeType? = null,
        val projectedDeliveryETA: Int? = null,
        val donationSelectedValueInCents: Int? = null,
        val isDonationViewExpanded: Boolean = false,
        val checkDonation: Boolean = false,
        val tipSelectedValueInCents: Int? = null,
        val checkTip: Boolean = false,
        val boxLoyaltyPoints: Int? = null,
        val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
        val boxIdDetails: Pair<String, String>? = null,
        val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        val orderAfterSuccessPayment: ApiOrderResponse? = null,
        val liveTrackingTimeInterval: Long = 15L,
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = arrayListOf(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = arrayListOf(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated: Boolean = false,
        val isAppInDarkMode: Boolean = false
    ) : BaseViewModelPrefs

    /**
     * Working copies of some Prefs fields, kept on the instance. A value set here does not change
     * the matching Prefs field, and a value in Prefs does not reach these fields by any code in
     * this class, so any syncing between them is left to the caller.
     */
    var shop: KmmShop? = null
    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    /**
     * Tip and donation amounts are whole cents held as Int, so 2.50 is stored as 250 and no
     * fractional rounding can occur. Null means nothing has been chosen, which is not the same as
     * a chosen 0.
     */
    var tipSelectedValueInCents: Int? = null
    var donationSelectedValueInCents: Int? = null
    var selectedPaymentMethod: KmmPaymentMethod? = null
    var invoice: ApiInvoiceRequest? = null
    private var isAppInDarkMode = false
    /**
     * Starts at 0, unlike Prefs.userPoints, which is nullable and defaults to null. An unknown
     * balance in Prefs therefore cannot be told apart from a zero balance here.
     */
    private var userPoints = 0
    private var isDonationViewExpanded = false
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    var userSelectedAddress: KmmAddress? = null

}
