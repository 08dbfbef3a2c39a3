/*
 * Declares the checkout view model, which plugs Prefs, KmmCheckoutState and KmmCheckoutFlow into
 * KmmBaseViewModel and implements KmmCheckoutIntents. It keeps a few mutable fields, some private
 * and some internal for use elsewhere in the module, next to a Prefs data class that holds many
 * more checkout values, each with a default. Prefs implements BaseViewModelPrefs, and its clear
 * empties the shared checkoutPrefs slot rather than touching the fields of this view model.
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
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.enums.EdenredLoginResult
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import kotlinx.serialization.Serializable

/**
 * Checkout view model whose screen state is held in Prefs, a serializable snapshot kept in
 * ViewModelPrefs.checkoutPrefs. The fields below mirror some Prefs values as working
 * copies while the screen is live.
 */
class KmmCheckoutViewModel(): KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Starts as null, which stays distinct from a chosen amount of 0; the name marks the unit as
     * cents, so a value of 250 would stand for 2.50.
     */
    private var donationSelectedValueInCents: Int? = null

    private var invoice: ApiInvoiceRequest? = null

    private var isDonationViewExpanded = false

    /**
     * Internal rather than private, so other code in this module can read and replace the shop; it
     * starts as null.
     */
    internal var shop: KmmShop? = null

    private var smLoyaltyCard: KmmSMLoyaltyCard? = null

    /**
     * Same null start and cents unit as the donation value, kept in its own field so tip and
     * donation can hold different amounts.
     */
    private var tipSelectedValueInCents: Int? = null

    /**
     * Starts at 0, the same default as Prefs.totalCartProductsPrice, so an unset price and a zero
     * price cannot be told apart here.
     */
    private var totalCartProductsPrice = 0

    internal var totalCartQuantity = 0

    /**
     * Non-null with 0 as its start, whereas Prefs.userPoints is nullable, so a null in the
     * snapshot has no direct counterpart in this field.
     */
    private var userPoints = 0

    internal var userSelectedAddress: KmmAddress? = null

    internal var selectedPaymentMethod: KmmPaymentMethod? = null

    @Serializable
    data class Prefs(
        //Initial values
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
        val userSelectedAddress: KmmAddress? = null, val userPoints: Int? = null,
        val userSegment: String = "",
        val hasOrdered: Boolean = false,
        val isEligibleForLowProbabilityCoupon: Boolean = false,
        val lowProbabilityCoupon: KmmCouponModel? = null,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies> = hashMapOf(),
        val drinkCampaigns: ArrayList<DrinkCampaign> = arrayListOf(),
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        val createOrderExtraCampaigns: ArrayList<String> = arrayListOf(),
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
        val edenredLoginStatus: EdenredLoginResult? = null,
        val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        val orderAfterSuccessPayment: ApiOrderResponse? = null,
        val liveTrackingTimeInterval: Long = 15L,
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = arrayListOf(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = arrayListOf(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated: Boolean = false,
    ): BaseViewModelPrefs {

        // Sets the shared checkoutPrefs slot to null instead of resetting this instance, so the
        // stored snapshot is dropped at once while this Prefs object keeps its own values.
        override fun clear() {
            ViewModelPrefs.checkoutPrefs = null
        }

    }
}
