/*
 * Declares the checkout view model and the serializable Prefs record it is typed with.
 * KmmCheckoutViewModel binds Prefs, KmmCheckoutState and KmmCheckoutFlow as the generic arguments
 * of KmmBaseViewModel and also implements KmmCheckoutIntents. Prefs holds checkout inputs as
 * read-only properties with defaults. These cover cart totals, loyalty and bank-point data,
 * coupons and campaigns, the chosen shop, address, payment method and order type, tip and donation
 * choices, invoice and contact details, and the state of a paid order.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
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
 * The class adds no members of its own beyond the nested Prefs. Its behaviour comes from
 * KmmBaseViewModel, specialised to these three types, and from the KmmCheckoutIntents contract.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Every constructor parameter has a default, so Prefs() builds a valid empty instance. The
     * kotlinx serialization plugin then generates a serializer covering all the listed properties,
     * including Pair, IntArray, ArrayList and HashMap, which the library supports out of the box.
     * Any property added later should carry a default; otherwise decoding input that lacks the
     * field fails with a missing-field error. Prefs is a plain class rather than a data class, so
     * it has no copy() and no value-based equality. Changing a value therefore means constructing
     * a new instance. The vals holding ArrayList or HashMap still let their contents be mutated in
     * place, which is how the collection defaults, such as an empty drinkCampaigns list, can be
     * filled later. userSegment defaults to an empty string rather than null. The numeric totals
     * and firstOrderWithCardCampaignsPointsAmount default to 0, while the optional selections,
     * such as tipSelectedValueInCents, default to null.
     */
    @Serializable
    class Prefs(

        val sourceApp: String? = null,
        val synergies: ArrayList<Pair<String, IntArray?>>? = null,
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
        val isDorvovikUser : Boolean = false,
        val hasPaidWithCard : Boolean = false,
        val userSelectedAddress : KmmAddress? = null,
        val userPoints : Int? = null,
        val userSegment: String = "",
        val hasOrdered: Boolean = false,
        val isEligibleForLowProbabilityCoupon: Boolean = false,
        val lowProbabilityCoupon: KmmCouponModel? = null,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, List<List<Long>>> = hashMapOf(),
        val drinkCampaigns: ArrayList<Long> = arrayListOf(),
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,
        val createOrderExtraCampaigns: ArrayList<Long> = arrayListOf(),
        val invoice: ApiInvoiceRequest? = null,
        val contactPhone: String? = null,
        val tipOptions: ArrayList<String>? = null,
        val selectedPaymentMethod: KmmPaymentMethod? = null,
        val orderType: KmmOrderTypeEnum? = null,
        val deliverTime: KmmMyBoxDeliverTimeType? = null,
        val projectedDeliveryETA: Int? = null,
        val donationSelectedValueInCents: Int? = null,
        val isDonationViewExpanded : Boolean = false,
        val checkDonation : Boolean = false,
        val tipSelectedValueInCents: Int? = null,
        val checkTip : Boolean = false,
        val boxLoyaltyPoints: Int? = null,
        val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
        val boxIdDetails: Pair<String, List<BoxDetail?>?>? = null,
        val edenredLoginStatus: EdenredLoginResult? = null,
        val cancelOrderFromWebView: CancelOrderFromWebView? = null,
        val orderAfterSuccessPayment: ApiOrderResponse? = null,
        val liveTrackingTimeInterval: Long = 15L, // this is used to know how often we call the live tracking api to measure the order status
        val dorvovikMobiles : ArrayList<String> = arrayListOf(),
        val smLoyaltyInfos : ArrayList<KmmSmLoyaltyInfo?> = arrayListOf(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated : Boolean = false
    ) : BaseViewModelPrefs {
    }
}
