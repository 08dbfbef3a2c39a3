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

import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import kotlinx.serialization.Serializable

/**
 * Checkout view model whose saved state type is the nested Prefs class. The fields below are live
 * working values, and Prefs carries copies of many of them, such as shop, invoice, userPoints and
 * the donation and tip selections.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {


    /**
     * Starts at zero rather than null, while the Prefs field userPoints is nullable. Copying
     * between the two has to choose what null should map to.
     */
    private var userPoints = 0
    /**
     * Kept in step with Prefs.isDonationViewExpanded, so a saved and restored copy reopens the
     * donation view in the same expanded or collapsed state.
     */
    private var isDonationViewExpanded = false


    /**
     * Null until price calculation config is loaded. Code that reads it must cope with null,
     * because the Prefs copy is nullable too.
     */
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null

    var invoice: ApiInvoiceRequest? = null

    /**
     * Amounts are whole cents, so 1.50 is held as 150. Null means no choice has been made yet,
     * which is not the same as choosing 0.
     */
    var donationSelectedValueInCents: Int? = null
    var tipSelectedValueInCents: Int? = null
    var selectedPaymentMethod: KmmPaymentMethod? = null

    var shop: KmmShop? = null
    var smLoyaltyCard: KmmSMLoyaltyCard? = null

    /**
     * Saved in Prefs, so a restored checkout keeps the theme flag it had before.
     */
    private var isAppInDarkMode: Boolean = false

    /**
     * Public and mutable, so callers outside the class can replace the address. Any later snapshot
     * then stores whatever value is set at that moment.
     */
    var userSelectedAddress: KmmAddress? = null

    // Snapshot of the checkout state, kept as a data class so that copies can be saved
    @Serializable
    data class Prefs(
        val sourceApp: String?,
        val synergies: ArrayList<String>?,
        val loyaltyInfo: KmmSmLoyaltyInfo?,
        val firstOrderWithCardCampaignsPointsAmount: Int,
        val isEnableCashForTakeaway: Boolean,
        val tipInfoModel: KmmExtrasPriceConfigInfo?,
        val ekeInfoModel: KmmEkeInfoModel?,
        val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>?,
        val checkOrder: KmmCheckOrder?,
        val couponCodeFromDeepLink: KmmPreselectionCoupon?,
        val couponPreselectionSource: String?,
        val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse?,
        val priceCalculationInfo: KmmConfigPriceCalculationInfo?,
        val userFullName: String,
        val isDorvovikUser: Boolean,
        val hasPaidWithCard: Boolean,
        val userSelectedAddress: KmmAddress?,
        val userPoints: Int?,
        val userSegment: String,
        val hasOrdered: Boolean,
        val isEligibleForLowProbabilityCoupon: Boolean,
        val lowProbabilityCoupon: KmmCouponModel?,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>,
        val userGuid: String?,
        val userSegmentEventValue: String?,
        val userNetworkEventValue: String?,
        val userDorvovikOneEventValue: Boolean?,
        val userDorvovikTVEventValue: Boolean?,
        val drinkCampaigns: ArrayList<DrinkCampaign>,
        val shop: KmmShop?,
        val smLoyaltyCard: KmmSMLoyaltyCard?,
        val createOrderExtraCampaigns: List<String>,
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
        val cancelOrderFromWebView: CancelOrderFromWebView?,
        val orderAfterSuccessPayment: ApiOrderResponse?,
        val liveTrackingTimeInterval: Long,
        val dorvovikMobiles: ArrayList<KmmAssetsInfo>,
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        val bafDetails: KmmSingleBannerSectionModel?,
        val wasCardCreated: Boolean,
        val isAppInDarkMode: Boolean,
    ) : BaseViewModelPrefs
}
