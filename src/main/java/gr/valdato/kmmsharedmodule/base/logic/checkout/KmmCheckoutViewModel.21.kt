/*
 * Holds the mutable checkout data of a view model: the shop, cart totals, loyalty card, tip and
 * donation amounts in cents, address, points, invoice and payment method. It extends
 * KmmBaseViewModel typed with its own Prefs, KmmCheckoutState and KmmCheckoutFlow, and implements
 * KmmCheckoutIntents. Prefs is a serializable snapshot that carries these fields along with many
 * more checkout values. Several fields are lateinit, so each must be assigned before it is first
 * read.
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
 * The three type arguments tie the base class to this model's own snapshot, state and flow types,
 * so Prefs must keep implementing BaseViewModelPrefs.
 */
class KmmCheckoutViewModel: KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, while the
     * matching Prefs.shop is nullable, so a snapshot may hold no shop.
     */
    lateinit var shop: KmmShop
    /**
     * The type is inferred as Int from the literal 0, so this starts at zero like
     * totalCartQuantity below.
     */
    var totalCartProductsPrice = 0
    var totalCartQuantity: Int = 0
    /**
     * This is lateinit like shop, with no null state, unlike the nullable Prefs.smLoyaltyCard.
     */
    lateinit var smLoyaltyCard: KmmSMLoyaltyCard
    /**
     * The starting null is distinct from an explicit 0, so a chosen zero tip and no choice stay
     * apart; donationSelectedValueInCents below follows the same rule.
     */
    var tipSelectedValueInCents: Int? = null
    var donationSelectedValueInCents: Int? = null
    /**
     * This is non-null once set, but Prefs.userSelectedAddress is nullable, so copying a snapshot
     * into this field needs a null check.
     */
    lateinit var userSelectedAddress : KmmAddress
    /**
     * This is private and non-null, starting at 0, whereas Prefs.userPoints is Int?, so an absent
     * value there has no direct counterpart here.
     */
    private var userPoints: Int = 0
    /**
     * Reading the invoice before it is assigned throws; Prefs.invoice uses the same
     * ApiInvoiceRequest type but allows null.
     */
    lateinit var invoice: ApiInvoiceRequest
    lateinit var selectedPaymentMethod: KmmPaymentMethod

    /**
     * This is private and starts collapsed (false); Prefs.isDonationViewExpanded has a field of
     * the same name and type.
     */
    private var isDonationViewExpanded: Boolean = false

    // Saved-state snapshot of the checkout view model
    @Serializable
    data class Prefs(
        val sourceApp : String?,
        val synergies : ArrayList<String>?,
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
    ): BaseViewModelPrefs

}
