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
 * Checkout screen view model; Prefs is its persisted snapshot, KmmCheckoutState its state and
 * KmmCheckoutFlow its flow type, all passed to KmmBaseViewModel.
 */
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    /**
     * Starts at zero, while Prefs.userPoints defaults to null, so a restored snapshot can tell
     * "never loaded" apart from zero points but this field cannot.
     */
    private var userPoints: Int = 0

    /**
     * Defaults to false, matching the Prefs default, so a missing snapshot value yields light
     * mode.
     */
    private var isAppInDarkMode: Boolean = false

    /**
     * Null until set; Prefs carries its own copy of the same type, so the two must be kept in step
     * when a snapshot is taken or restored.
     */
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null

    /**
     * Private and collapsed by default; Prefs keeps isDonationViewExpanded with the same false
     * default.
     */
    private var isDonationViewExpanded = false
    /**
     * Amounts are whole cents; null means no donation chosen, which differs from an explicit 0.
     */
    var donationSelectedValueInCents: Int? = null

    /**
     * Whole cents as well, with null meaning no tip chosen rather than a zero tip.
     */
    var tipSelectedValueInCents: Int? = null

    /**
     * Null until the user picks an address; also mirrored in Prefs.
     */
    var userSelectedAddress: KmmAddress? = null

    /**
     * Null means no payment method picked yet.
     */
    var selectedPaymentMethod: KmmPaymentMethod? = null

    /**
     * Null when no invoice details were given; this holds the request object sent to the API as
     * is.
     */
    var invoice: ApiInvoiceRequest? = null

    /**
     * Both stay null until loaded and are copied into Prefs under the same names.
     */
    var shop: KmmShop? = null
    var smLoyaltyCard: KmmSMLoyaltyCard? = null

    // Serializable snapshot of the checkout view model's values
    @Serializable
    class Prefs(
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
        private val userFullName: String = "",
        private val isDorvovikUser: Boolean = false,
        private val hasPaidWithCard: Boolean = false,
        private val userSelectedAddress: KmmAddress? = null,
        private val userPoints: Int? = null,
        private val userSegment: String = "",
        private val hasOrdered: Boolean = false,
        private val isEligibleForLowProbabilityCoupon: Boolean = false,
        private val lowProbabilityCoupon: KmmCouponModel? = null,
        private val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = HashMap(),
        private val userGuid: String? = null,
        private val userSegmentEventValue: String? = null,
        private val userNetworkEventValue: String? = null,
        private val userDorvovikOneEventValue: Boolean? = null,
        private val userDorvovikTVEventValue: Boolean? = null,
        private val drinkCampaigns: ArrayList<DrinkCampaign> = arrayListOf(),
        private val shop: KmmShop? = null,
        private val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        private val createOrderExtraCampaigns: List<String> = arrayListOf(),
        private val invoice: ApiInvoiceRequest? = null,
        private val contactPhone: String? = null,
        private val tipOptions: ArrayList<Int>? = null,
        private val selectedPaymentMethod: KmmPaymentMethod? = null,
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
        private val liveTrackingTimeInterval: Long = 15L,
        private val dorvovikMobiles: ArrayList<KmmAssetsInfo> = arrayListOf(),
        private val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = arrayListOf(),
        private val bafDetails: KmmSingleBannerSectionModel? = null,
        private val wasCardCreated: Boolean = false,
        private val isAppInDarkMode: Boolean = false,

        ) : BaseViewModelPrefs
}
