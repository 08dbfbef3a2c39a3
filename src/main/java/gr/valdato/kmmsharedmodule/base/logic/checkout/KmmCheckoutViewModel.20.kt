/*
 * Holds the mutable checkout state for a shared view model and declares the serializable
 * preferences type that the base view model is parameterised with. The public and private
 * properties carry the shop, delivery address, loyalty card, invoice, cart totals, payment method,
 * tip and donation choices. The nested Prefs data class repeats many of these under the same
 * names, next to configuration such as tip options, loyalty data and order results. Because Prefs
 * is a kotlinx.serialization class, it and every type it holds must be serializable.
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

import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import kotlinx.serialization.Serializable

/**
 * The class hands its own nested Prefs to the base class as its first type argument, together with
 * KmmCheckoutState and KmmCheckoutFlow, and also implements KmmCheckoutIntents.
 */
class KmmCheckoutViewModel(
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    // State Fields in Shared VM
    var shop: KmmShop? = null
    /**
     * Nullable until an address is chosen; Prefs keeps a field of the same name and type.
     */
    var userSelectedAddress: KmmAddress? = null
    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    /**
     * The invoice uses the API request type directly rather than a domain model.
     */
    var invoice: ApiInvoiceRequest? = null
    /**
     * The initializer runs once, when the view model is built, so later basket changes show up
     * here only if the property is assigned again.
     */
    var totalCartProductsPrice: Int = BasketUtils.getTotalProductsValueInCents()
    /**
     * Like the price total, this is a snapshot of the basket quantity taken at construction.
     */
    var totalCartQuantity: Int = BasketUtils.getTotalQuantity()

    /**
     * Stays null until a payment method is picked; Prefs carries the same field next to orderType
     * and deliverTime.
     */
    var selectedPaymentMethod: KmmPaymentMethod? = null
    /**
     * Nullable, so an unset tip stays distinct from a chosen value of 0; Prefs pairs the matching
     * field with a checkTip flag.
     */
    var tipSelectedValueInCents: Int? = null
    /**
     * Follows the same nullable pattern as the tip, and Prefs pairs it with a checkDonation flag.
     */
    var donationSelectedValueInCents: Int? = null
    /**
     * Private, so only this class can change it; Prefs keeps a Boolean of the same name.
     */
    private var isDonationViewExpanded = false
    /**
     * Starts at 0 and is non-null, while Prefs.userPoints is Int?, so copying between them has to
     * map null to a number.
     */
    private var userPoints: Int = 0

    // Properties from ViewModelPrefs class Prefs
    @Serializable
    data class Prefs(
        val sourceApp: String?,
        val synergies: ArrayList<String>?,
        val loyaltyInfo: KmmSmLoyaltyInfo?,
        val firstOrderWithCardCampaignsPointsAmount: Int,
        val totalCartProductsPrice: Int,
        val totalCartQuantity: Int,
        val isEnableCashForTakeaway: Boolean,
        val tipInfoModel: KmmExtrasPriceConfigInfo?,
        val ekeInfoModel: KmmEkeInfoModel?,
        val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>?,
        val checkOrder: KmmCheckOrder?,
        val couponCodeFromDeepLink: KmmCouponModel?,
        val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse?,
        val priceCalculationInfo: KmmConfigPriceCalculationInfo?,
        val isDorvovikUser: Boolean,
        val hasPaidWithCard: Boolean,
        // STATE FIELDS
        val userSelectedAddress: KmmAddress?,
        val userPoints: Int?,
        val userSegment: String,
        val hasOrdered: Boolean,
        val isEligibleForLowProbabilityCoupon: Boolean,
        val lowProbabilityCoupon: KmmCouponModel?,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>,
        val drinkCampaigns: ArrayList<DrinkCampaign>,
        val shop: KmmShop?,
        val smLoyaltyCard: KmmSMLoyaltyCard?,
        val createOrderExtraCampaigns: ArrayList<String>,
        val invoice: ApiInvoiceRequest?,
        val contactPhone: String?,
        val tipOptions: ArrayList<Int>?,

        val selectedPaymentMethod: KmmPaymentMethod?,
        val orderType: KmmOrderTypeEnum?,
        val deliverTime: KmmMyBoxDeliverTimeType?,
        val projectedDeliveryETA: Int?,
        val donationSelectedValueInCents: Int?,
        val isDonationViewExpanded: Boolean,
        val checkDonation: Boolean,
        val tipSelectedValueInCents: Int?,
        val checkTip: Boolean,
        val boxLoyaltyPoints: Int?,
        val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep?,

        val boxIdDetails: Pair<String, String>?,
        val edenredLoginStatus: EdenredLoginResult?,
        val cancelOrderFromWebView: CancelOrderFromWebView?,
        val orderAfterSuccessPayment: ApiOrderResponse?,
        val liveTrackingTimeInterval: Long,
        val dorvovikMobiles: ArrayList<KmmAssetsInfo>,
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        val bafDetails: KmmSingleBannerSectionModel?,
        val wasCardCreated: Boolean
    ) : BaseViewModelPrefs
}
