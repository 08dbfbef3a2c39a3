/*
 * Holds checkout data for a multiplatform view model: the injected services, a large set of
 * mutable fields for cart totals, shop, order type, payment, donation, tip, loyalty and coupon
 * data, and a serializable Prefs snapshot with matching values. The class passes its Prefs, state
 * and flow types to KmmBaseViewModel along with a flow writer built for KmmCheckoutFlow, and it
 * implements KmmCheckoutIntents. Several values are Compose State delegates read through by, so
 * each read returns the source's current value. The lateinit flows have no value until code
 * outside the constructor assigns them.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.Serializable

/**
 * Opting in to ExperimentalCoroutinesApi lets the class use coroutine APIs marked experimental
 * without warnings. The constructor only stores its eight services, and the base class receives a
 * new KmmFlowWriterImpl keyed by KmmCheckoutFlow::class.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class KmmCheckoutViewModel(
    private val restService: KmmRestService,
    private val userViewModel: KmmUserViewModel,
    private val firebaseAnalyticsService: FirebaseAnalyticsService,
    private val storageService: KmmStorageService,
    private val assetsStaticDataRepository: KmmAssetsStaticDataRepository,
    private val networkService: NetworkService,
    private val locationService: LocationService,
    private val pliroforiaDataRepository: KmmPliroforiaDataRepository,
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(
    flowWriter = KmmFlowWriterImpl(KmmCheckoutFlow::class),
), KmmCheckoutIntents {
    /**
     * These lateinit flows start unassigned, and reading any of them before assignment throws
     * UninitializedPropertyAccessException, so each must be set before anything collects it.
     */
    lateinit var totalCartOriginalPrice: Flow<Int?>
    lateinit var checkoutFormState: Flow<KmmCheckoutFormState?>
    /**
     * Plain Int fields, not observable: changing them notifies no one, so readers see a new value
     * only when they read the field again.
     */
    var totalCartQuantityIntCache: Int = 0
    lateinit var couponCodeInputState: Flow<KmmCheckoutCouponCodeInputState?>
    lateinit var tipInfoModel: Flow<KmmExtrasPriceConfigInfo?>
    var totalCartProductsPrice = 0
    var totalCartQuantity = 0
    var totalWithDrinkCouponCartCalculations = 0
    var hasEnableCashForTakeawayOption = false

    var isIsDorvovikUser = false

    var shop: KmmShop? = null
    var sourceApp: String? = null
    var synergies: ArrayList<String>? = null

    var loyaltyInfo = KmmSmLoyaltyInfo()
    var firstOrderWithCardCampaignsPointsAmount = 0


    var priceCalculationInfo: KmmConfigPriceCalculationInfo? = null
    var shopCount: Int = 0

    /**
     * With a private setter, other classes can read the list and change its contents, but they
     * cannot replace it with a different list.
     */
    var createOrderExtraCampaigns = arrayListOf<String>()
        private set

    private var isDonationViewExpanded = false

    var isEnableCashForTakeaway = false

    var boxLoyaltyPoints: Int? = null

    /**
     * Loyalty Information from Credit Card
     */
    var bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null

    var bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null

    var bafDetails: KmmSingleBannerSectionModel? = null

    //Delivery/Takeaway
    var deliverTime: KmmMyBoxDeliverTimeType? = null
    var userSelectedAddress: KmmAddress? = null
    var orderType: KmmOrderTypeEnum? = null

    //Payment
    var selectedPaymentMethod: KmmPaymentMethod? = null
    var invoice: ApiInvoiceRequest? = null

    //Donation
    var donationSelectedValueInCents: Int? = null
    /**
     * The val fixes the reference, but as an ArrayList its four entries 50, 100, 200 and 300 can
     * still be changed in place.
     */
    val donationValueInShop = arrayListOf(50, 100, 200, 300)

    var previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null

    /**
     * mutableStateOf makes this Compose snapshot state, so composables reading .value recompose
     * when a new coupon is set. Because it is a var, replacing the whole holder would leave
     * existing readers on the old one.
     */
    var couponCodeFromDeepLink = mutableStateOf<KmmCouponModel?>(null)

    var checkOrder: KmmCheckOrder? = null

    //Tip
    var tipSelectedValueInCents: Int? = null
    var tipOptions = listOf<Int>()

    var currentCartIdForCoupons: String = ""

    /**
     * The nullable Boolean gives three states: null until set, then true or false. Prefs stores it
     * as a non-null Boolean that defaults to false.
     */
    var hasOrdered: Boolean? = null
    var hasPaidWithCard: Boolean = false

    var ekeInfoModel: KmmEkeInfoModel? = null

    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    var pliroforia: KmmSinglePliroforiaModel? = null
    var smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>? = null

    /**
     * A MutableSharedFlow built with default arguments has no replay and no buffer. emit suspends
     * until current collectors take the value, and a result emitted while nothing is collecting is
     * lost.
     */
    var edenredLoginResult = MutableSharedFlow<EdenredLoginResult?>()

    var liveTrackingOrderId: String? = null
    /**
     * Starts at 30_000, but the Prefs field of the same name defaults to 0, so a Prefs built
     * without that argument carries 0 rather than this value.
     */
    var liveTrackingTimeInterval = 30_000L

    var orderAfterSuccessPayment: ApiOrderResponse? = null

    /**
     * Serializable pair of an optional store id and payment method; both default to null, so
     * decoding accepts input that lacks either key.
     */
    @Serializable
    data class CancelOrderFromWebView(
        val storeId: String? = null,
        val paymentType: KmmPaymentMethod? = null,
    )

    /**
     * Held in Compose state, so readers recompose when a new CancelOrderFromWebView replaces the
     * null starting value.
     */
    var cancelOrderFromWebViewResult = mutableStateOf<CancelOrderFromWebView?>(null)

    // Analytics Values Start
    var onScreenDrinkCampaigns: ArrayList<KmmCampaignForOrderModel>? = null
    var dorvovikMobiles: ArrayList<KmmAssetsInfo>? = null
    var isEligibleForLowProbabilityCoupon: Boolean = false
    var lowProbabilityCoupon: KmmCouponModel? = null
    var couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>? = null
    /**
     * Private, unlike the other analytics fields. Prefs holds it as Int?, so the snapshot can
     * express absence, which this non-null Int cannot.
     */
    private var userPoints: Int = 0
    var userSegment: String? = null

    // Drink Coupons
    var drinkCampaigns: ArrayList<DrinkCampaign>? = null
    var wasCardCreated: Boolean = false
    // Analytics Values End

    val notificationsPermissionState by locationService.notificationsPermissionEnabled
    /**
     * by with Compose's getValue sends every read to the State's value, so these properties
     * reflect the current permission state rather than a copy taken at construction.
     */
    val locationPermissionState by locationService.locationPermissionGranted

    /**
     * Assigned without by, so it keeps whatever object isTokenValid returned at construction.
     * Unlike the delegated fields around it, it is not re-read on each access.
     */
    val isUserAuthenticated = storageService.isTokenValid
    /**
     * alika and hasChristmasPapers delegate to the repository's state objects and are read afresh
     * on every access.
     */
    val alika by pliroforiaDataRepository.alika.state
    val hasChristmasPapers by pliroforiaDataRepository.hasChristmasPapers.state

    var userSelectedPaymentCreditCard = mutableStateOf<SavedCardModel?>(null)


    /**
     * Serializable snapshot implementing BaseViewModelPrefs. Every property has a default, so
     * kotlinx.serialization treats each one as optional on decode. Several properties have no
     * counterpart among the fields above, such as contactPhone, projectedDeliveryETA,
     * checkDonation, checkTip, boxIdDetails and edenredLoginStatus, and tipOptions is an ArrayList
     * here but a List in the view model.
     */
    @Serializable
    data class Prefs(
        val sourceApp: String? = null,
        val synergies: ArrayList<String>? = null,
        val loyaltyInfo: KmmSmLoyaltyInfo? = null,
        val firstOrderWithCardCampaignsPointsAmount: Int = 0,
        val totalCartProductsPrice: Int = 0,
        val totalCartQuantity: Int = 0,
        val isEnableCashForTakeaway: Boolean = false,

        //Tip State
        val tipInfoModel: KmmExtrasPriceConfigInfo? = null,

        val ekeInfoModel: KmmEkeInfoModel? = null,

        val bankLoyaltyInfos: ArrayList<KmmBankLoyaltyInfo>? = null,
        /**
         * checkOrder API response
         */
        val checkOrder: KmmCheckOrder? = null,

        val couponCodeFromDeepLink: KmmCouponModel? = null,

        /**
         * Check Shop Availability
         */
        val previousDaasAvailabilityResponse: ApiShopAvailabilityResponse? = null,

        val priceCalculationInfo: KmmConfigPriceCalculationInfo? = null,


        // OnInit
        val isDorvovikUser: Boolean = false,
        val hasPaidWithCard: Boolean = false,
        val userSelectedAddress: KmmAddress? = null,
        val userPoints: Int? = null,
        val userSegment: String? = null,
        val hasOrdered: Boolean = false,
        val isEligibleForLowProbabilityCoupon: Boolean = false,
        val lowProbabilityCoupon: KmmCouponModel? = null,
        val couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>? = null,
        val drinkCampaigns: ArrayList<DrinkCampaign>? = null,
        val shop: KmmShop? = null,
        val smLoyaltyCard: KmmSMLoyaltyCard? = null,

        // Create Order Function
        val createOrderExtraCampaigns: ArrayList<String>? = null,
        val invoice: ApiInvoiceRequest? = null,
        val contactPhone: String? = null,

        // Handle Order type Changes
        val tipOptions: ArrayList<Int>? = null,
        val selectedPaymentMethod: KmmPaymentMethod? = null,

        val orderType: KmmOrderTypeEnum? = null,
        val deliverTime: KmmMyBoxDeliverTimeType? = null,

        val projectedDeliveryETA: Int? = null,

        // Donation
        val donationSelectedValueInCents: Int? = null,
        val isDonationViewExpanded: Boolean = false,
        val checkDonation: Boolean = false,

        // Tip
        val tipSelectedValueInCents: Int? = null,
        val checkTip: Boolean = false,

        // Box Loyalty Card
        val boxLoyaltyPoints: Int? = null,

        // Bank Loyalty Card
        val bankLoyaltyPoints: KmmCreditCardLoyaltyPoints.ConversionStep? = null,

        val boxIdDetails: Pair<String, String>? = null,

        // Edenred Integration
        val edenredLoginStatus: EdenredLoginResult? = null,

        val cancelOrderFromWebView: CancelOrderFromWebView? = null,

        val orderAfterSuccessPayment: ApiOrderResponse? = null,

        val liveTrackingTimeInterval: Long = 0L,

        val dorvovikMobiles: ArrayList<KmmAssetsInfo>? = null,
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>? = null,

        val bafDetails: KmmSingleBannerSectionModel? = null,

        val wasCardCreated: Boolean = false
    ) : BaseViewModelPrefs
}
