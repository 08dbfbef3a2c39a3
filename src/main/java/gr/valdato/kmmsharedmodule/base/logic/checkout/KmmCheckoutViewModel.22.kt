/*
 * Holds the mutable checkout choices of a view model built on KmmBaseViewModel, which is typed
 * with its own Prefs, KmmCheckoutState and KmmCheckoutFlow and also implements KmmCheckoutIntents.
 * Public var fields carry the invoice, payment method, tip, donation, loyalty card, address, cart
 * totals and shop, and outside code can read or overwrite any of them. Two private fields keep a
 * donation-view flag and a point count that only this class can touch. The nested Prefs class is a
 * serializable snapshot, and several of its fields share names and types with the view model's own
 * fields.
 */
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
 * The three type arguments bind the base class to this model's Prefs snapshot, its state type and
 * its flow type, and implementing KmmCheckoutIntents obliges the class to provide that interface's
 * members.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {
    /**
     * Nullable and starting null, so every reader must handle the case where no invoice request
     * has been assigned yet.
     */
    var invoice: ApiInvoiceRequest? = null
    /**
     * Starts null, so code that reads the chosen payment method must handle the case where none
     * has been set.
     */
    var selectedPaymentMethod: KmmPaymentMethod? = null
    /**
     * Being Int? rather than Int, an unset tip stays distinct from a tip of 0, and as an Int it
     * holds whole units only, so an amount of 2.50 is kept as 250.
     */
    var tipSelectedValueInCents: Int? = null
    /**
     * Follows the same rule as the tip: null is distinct from 0, and amounts are whole numbers
     * such as 250 for 2.50.
     */
    var donationSelectedValueInCents: Int? = null
    /**
     * Private and starting false, so only this class can change it; Prefs declares a private field
     * with the same name and type.
     */
    private var isDonationViewExpanded = false
    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    //region variables
    var userSelectedAddress: KmmAddress? = null
    /**
     * Starts at 0, so an empty cart reads as a price of 0 and a quantity of 0 without null checks;
     * both totals have public setters, so outside code can overwrite them.
     */
    var totalCartProductsPrice = 0
    var totalCartQuantity = 0
    /**
     * A non-null Int starting at 0, whereas Prefs.userPoints is Int?, so any copy from Prefs into
     * this field needs a fallback for null, for example turning null into 0.
     */
    private var userPoints: Int = 0
    /**
     * Nullable and starting null; Prefs also holds a KmmShop? field, so the shop can appear in
     * both places.
     */
    var shop: KmmShop? = null

    //endregion
    // Saved checkout state; every field is optional when deserialized and falls back to its default.
    @Serializable
    data class Prefs(
        val sourceApp: String? = null,
        val synergies: ArrayList<String>? = null,
        val loyaltyInfo: KmmSmLoyaltyInfo? = null,
        val firstOrderWithCardCampaignsPointsAmount: Int = 0,
        val totalCartProductsPrice: Int = 0,
        val totalCartQuantity: Int = 0,
        val isEnableCashForTakeaway: Boolean = false,
        val tipInfoModel: KmmExtrasPriceConfigInfo? = null,
        val ekeInfoModel: KmmEkeInfoModel? = null,
        val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null,
        val checkOrder: KmmCheckOrder? = null,
        val couponCodeFromDeepLink: KmmCouponModel? = null,
        val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null,
        val priceCalculationInfo: KmmConfigPriceCalculationInfo? = null,
        val isDorvovikUser: Boolean = false,
        val hasPaidWithCard: Boolean = false,
        val userSelectedAddress: KmmAddress? = null,
        val userPoints: Int? = null,
        val userSegment: String = "",
        val hasOrdered: Boolean = false,
        val isEligibleForLowProbabilityCoupon: Boolean = false,
        val lowProbabilityCoupon: KmmCouponModel? = null,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = HashMap(),
        val drinkCampaigns: ArrayList<DrinkCampaign> = ArrayList(),
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        val createOrderExtraCampaigns: ArrayList<String> = ArrayList(),
        val invoice: ApiInvoiceRequest? = null,
        val contactPhone: String? = null,
        private val tipOptions: ArrayList<Int>? = null,
        private val selectedPaymentMethod: KmmPaymentMethod? = null,
        val orderType: KmmOrderTypeEnum? = null,
        val deliverTime: KmmMyBoxDeliverTimeType? = null,
        private val projectedDeliveryETA: Int? = null,
        private val donationSelectedValueInCents: Int? = null,
        private val isDonationViewExpanded: Boolean = false,
        private val checkDonation: Boolean = false,
        private val tipSelectedValueInCents: Int? = null,
        private val checkTip: Boolean = false,
        val boxLoyaltyPoints: Int? = null,
        val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
        val boxIdDetails: Pair<String, String>? = null,
        private val edenredLoginStatus: EdenredLoginResult? = null,
        val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        val orderAfterSuccessPayment: ApiOrderResponse? = null,
        val liveTrackingTimeInterval: Long = 15L,
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = ArrayList(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = ArrayList(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        private val wasCardCreated: Boolean = false,
    ) : BaseViewModelPrefs
}
