package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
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
 * Shared checkout view model. It keeps working selections as mutable fields and mirrors them in
 * the serializable Prefs, so the two copies can differ until one is written to the other.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    // region - Properties and fields

    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    /**
     * Mirrors Prefs.userSelectedAddress; null means no address has been picked on this screen yet.
     */
    var userSelectedAddress: KmmAddress? = null
    /**
     * Starts at 0, while Prefs.userPoints is nullable, so an unknown balance in prefs and a zero
     * balance here look the same.
     */
    private var userPoints = 0
    var invoice: ApiInvoiceRequest? = null
    /**
     * Tip amount in cents; null means no tip has been chosen, which is different from a chosen tip
     * of 0.
     */
    var tipSelectedValueInCents: Int? = null

    var smLoyaltyCard: KmmSMLoyaltyCard? = null

    /**
     * Donation amount in cents; as with the tip, null means nothing selected and 0 is a real
     * choice.
     */
    var donationSelectedValueInCents: Int? = null

    /**
     * Defaults to light mode until a value is set; Prefs.isAppInDarkMode carries the same flag.
     */
    private var isAppInDarkMode: Boolean = false

    /**
     * Collapsed by default, matching the default of Prefs.isDonationViewExpanded.
     */
    private var isDonationViewExpanded: Boolean = false
    /**
     * Nullable until a shop is assigned, so code reading it has to handle the case where no shop
     * is set.
     */
    var shop: KmmShop? = null
    var selectedPaymentMethod: KmmPaymentMethod? = null

    /**
     * Every field has a default, so a Prefs can be built with no arguments; fields added later
     * also need a default to keep that working.
     */
    @Serializable
    class Prefs(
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
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = HashMap(),
        val userGuid: String? = null,
        val userSegmentEventValue: String? = null,
        val userNetworkEventValue: String? = null,
        val userDorvovikOneEventValue: Boolean? = null,
        val userDorvovikTVEventValue: Boolean? = null,
        val drinkCampaigns: ArrayList<DrinkCampaign> = ArrayList(),
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        val createOrderExtraCampaigns: List<String> = ArrayList(),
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
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = ArrayList(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = ArrayList(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated: Boolean = false,
        val isAppInDarkMode: Boolean = false
    ) : BaseViewModelPrefs {
        // Clearing stores null as the checkout prefs instead of an empty Prefs, so after this call
        // any reader of the stored checkout prefs gets null rather than default values.
        override fun clear() {
            ViewModelPrefs.setCheckoutPrefs(null)
        }
    }

}
