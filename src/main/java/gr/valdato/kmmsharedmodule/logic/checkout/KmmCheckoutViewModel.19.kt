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
 * Checkout view model whose persisted snapshot type is Prefs, which implements BaseViewModelPrefs;
 * it also carries KmmCheckoutState and KmmCheckoutFlow.
 */
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    /**
     * Amounts are in whole cents, and null means no donation has been chosen, which is not the
     * same as choosing zero.
     */
    var donationSelectedValueInCents: Int? = null
    private var isDonationViewExpanded: Boolean = false
    /**
     * Tip in cents; null means no tip has been picked yet, while zero is an explicit choice of no
     * tip.
     */
    var tipSelectedValueInCents: Int? = null
    /**
     * Kept private, unlike the tip and donation values, and mirrored by a field of the same name
     * in Prefs.
     */
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    
    /**
     * Public and mutable so callers can set the shop directly; Prefs keeps its own copy, so the
     * two can differ until one is written from the other.
     */
    var shop: KmmShop? = null
    var smLoyaltyCard: KmmSMLoyaltyCard? = null

    var selectedPaymentMethod : KmmPaymentMethod? = null
    var userSelectedAddress: KmmAddress? = null
    /**
     * Private flag that also appears in Prefs, so the theme setting can travel with a saved
     * checkout snapshot.
     */
    private var isAppInDarkMode: Boolean = false
    /**
     * Null means no invoice has been requested for this order.
     */
    var invoice: ApiInvoiceRequest? = null
    /**
     * Starts at zero here, while the matching Prefs field is nullable, so an unknown point balance
     * in the snapshot reads as zero in this object.
     */
    private var userPoints: Int = 0
    
    // Serializable snapshot of the checkout state
    @Serializable
    data class Prefs
    /**
     * Every parameter has a default, so Prefs() builds an empty snapshot and a serialized form can
     * leave out any field; adding a field without a default would break decoding of snapshots
     * saved before it existed.
     */
    constructor(
        private val sourceApp: String? = null,
        private val synergies: ArrayList<String>? = null,
        private val loyaltyInfo: KmmSmLoyaltyInfo? = null,
        private val firstOrderWithCardCampaignsPointsAmount: Int = 0,
        private val isEnableCashForTakeaway: Boolean = false,
        private val tipInfoModel: KmmExtrasPriceConfigInfo? = null,
        private val ekeInfoModel: KmmEkeInfoModel? = null,
        private val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null,
        private val checkOrder: KmmCheckOrder? = null,
        private val couponCodeFromDeepLink: KmmPreselectionCoupon? = null,
        private val couponPreselectionSource: String? = null,
        private val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null,
        private val priceCalculationInfo: KmmConfigPriceCalculationInfo? = null,
        private val userFullName: String? = null,
        private val isDorvovikUser: Boolean = false,
        private val hasPaidWithCard: Boolean = false,
        private val userSelectedAddress: KmmAddress? = null,
        private val userPoints: Int? = null,
        private val userSegment: String? = null,
        private val hasOrdered: Boolean = false,
        private val isEligibleForLowProbabilityCoupon : Boolean = false,
        private val lowProbabilityCoupon : KmmCouponModel? = null,
        private val couponsCampaignsWithSynergyHashMap : HashMap<String, KmmCouponSynergies>? = null,
        private val userGuid : String? = null,
        private val userSegmentEventValue : String? = null,
        private val userNetworkEventValue : String? = null,
        private val userDorvovikOneEventValue : Boolean? = null,
        private val userDorvovikTVEventValue : Boolean? = null,
        private val drinkCampaigns : ArrayList<DrinkCampaign>? = null,
        private val shop: KmmShop? = null,
        private val smLoyaltyCard : KmmSMLoyaltyCard? = null,
        private val createOrderExtraCampaigns : List<String>? = null,
        private val invoice: ApiInvoiceRequest? = null,
        private val contactPhone: String? = null,
        private val tipOptions: ArrayList<Int>?=null,
        private val selectedPaymentMethod : KmmPaymentMethod? = null,
        private val orderType: KmmOrderTypeEnum? = null,
        private val deliverTime: KmmMyBoxDeliverTimeType? = null,
        private val projectedDeliveryETA: Int? = null,
        private val donationSelectedValueInCents: Int? = null,
        private val isDonationViewExpanded: Boolean = false,
        private val checkDonation: Boolean = false,
        private val tipSelectedValueInCents: Int? = null,
        private val checkTip: Boolean = false,
        private val boxLoyaltyPoints: Int? = null,
        private val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
        private val boxIdDetails: Pair<String, String>? = null,
        private val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        private val orderAfterSuccessPayment: ApiOrderResponse? = null,
        private val liveTrackingTimeInterval : Long = 0L,
        private val dorvovikMobiles: ArrayList<KmmAssetsInfo>?=null,
        private val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>?= null,
        private val bafDetails: KmmSingleBannerSectionModel? = null,
        private val wasCardCreated: Boolean = false,
        private val isAppInDarkMode: Boolean = false
    ) : BaseViewModelPrefs
}
