package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.enums.EdenredLoginResult
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import kotlinx.serialization.Serializable

/**
 * Checkout screen model: Prefs is its saved state type, KmmCheckoutState its UI state and
 * KmmCheckoutFlow its flow type; it also implements the KmmCheckoutIntents actions.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {
    /**
     * Null until an invoice is asked for; the same type is kept in Prefs.invoice.
     */
    var invoice: ApiInvoiceRequest? = null
    var selectedPaymentMethod: KmmPaymentMethod? = null
    /**
     * Chosen tip in cents; null means no tip has been picked yet, which differs from an explicit
     * 0.
     */
    var tipSelectedValueInCents: Int? = null
    /**
     * Chosen donation in cents; null means nothing has been picked yet, as opposed to a chosen 0.
     */
    var donationSelectedValueInCents: Int? = null
    /**
     * Starts collapsed; Prefs holds its own isDonationViewExpanded flag with the same false
     * default.
     */
    private var isDonationViewExpanded = false
    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    //region variables
    var userSelectedAddress: KmmAddress? = null
    /**
     * Sum of the cart's product prices, starting at 0; it is kept apart from the tip and donation
     * so those can be added or dropped without changing it.
     */
    var totalCartProductsPrice = 0
    /**
     * Item count in the cart, starting at 0 like the price total.
     */
    var totalCartQuantity = 0
    /**
     * Private and starts at 0, while the matching Prefs field is nullable, so an unknown point
     * balance cannot be told apart from zero here.
     */
    private var userPoints: Int = 0
    /**
     * Null until a shop is set; code reading it has to handle the null case.
     */
    var shop: KmmShop? = null

    //endregion
    // Saved checkout state; every field is optional when deserialized and falls back to its default.
    @Serializable
    data class Prefs(
        private val sourceApp: String? = null,
        private val synergies: ArrayList<String>? = null,
        private val loyaltyInfo: KmmSmLoyaltyInfo? = null,
        private val firstOrderWithCardCampaignsPointsAmount: Int = 0,
        private val totalCartProductsPrice: Int = 0,
        private val totalCartQuantity: Int = 0,
        private val isEnableCashForTakeaway: Boolean = false,
        private val tipInfoModel: KmmExtrasPriceConfigInfo? = null,
        private val ekeInfoModel: KmmEkeInfoModel? = null,
        private val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null,
        private val checkOrder: KmmCheckOrder? = null,
        private val couponCodeFromDeepLink: KmmCouponModel? = null,
        private val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null,
        private val priceCalculationInfo: KmmConfigPriceCalculationInfo? = null,
        private val isDorvovikUser: Boolean = false,
        private val hasPaidWithCard: Boolean = false,
        private val userSelectedAddress: KmmAddress? = null,
        private val userPoints: Int? = null,
        private val userSegment: String = "",
        private val hasOrdered: Boolean = false,
        private val isEligibleForLowProbabilityCoupon: Boolean = false,
        private val lowProbabilityCoupon: KmmCouponModel? = null,
        private val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = HashMap(),
        private val drinkCampaigns: ArrayList<DrinkCampaign> = ArrayList(),
        private val shop: KmmShop? = null,
        private val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        private val createOrderExtraCampaigns: ArrayList<String> = ArrayList(),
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
        private val edenredLoginStatus: EdenredLoginResult? = null,
        private val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        private val orderAfterSuccessPayment: ApiOrderResponse? = null,
        private val liveTrackingTimeInterval: Long = 15L,
        private val dorvovikMobiles: ArrayList<KmmAssetsInfo> = ArrayList(),
        private val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = ArrayList(),
        private val bafDetails: KmmSingleBannerSectionModel? = null,
        private val wasCardCreated: Boolean = false,
    ) : BaseViewModelPrefs
}
