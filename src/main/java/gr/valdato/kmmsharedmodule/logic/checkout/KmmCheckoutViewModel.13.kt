package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckoutInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.utils.orFalse

class KmmCheckoutViewModel(

) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    private var serviceFeeForDelivery: Int = 0
    private var weightedItemsFee: Int = 0
    private var daasAvailabilityResponse: ApiShopAvailabilityResponse? = null

    private var daasShopDelay: KmmDaasShopDelay? = null
    var isPlasticBagsSelected = false
    var selectedContactPhone: String? = null
    var userSelectedAddress: KmmAddress? = null

    var shop: KmmShop? = null

    var invoice: ApiInvoiceRequest? = null
    private var priceCalculationInfo: KmmConfigPriceCalculationInfo
    private var userPoints = 0


    private var isAppInDarkMode = false


    var checkOrderSM: KmmCheckOrder? = null

    var smLoyaltyCard: KmmSMLoyaltyCard? = null
    var smLoyaltyDiscountIsSelected = false

    var selectedCoupon: KmmCheckoutCoupon? = null

    var cardPaymentStatus: KmmCreditCardStatus? = null

    var usersCards: ArrayList<KmmCard>? = null

    var selectedPaymentMethod: KmmPaymentMethod? = null

    private var deliveryTimeSlots: List<KmmTimeSlot>? = null

    var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null

    var boxLoyaltyPointsSelectedValueInCents: Int? = null

    var productReplacementMethod: KmmProductReplacementMethodEnum? = null


    private val updatePrefsListener: PrefsListener<Prefs>

    var priceCalculationItems: PriceCalculationItems

    var selectedOrderType: KmmOrderTypeEnum? = null

    fun handleCheckoutInfoResponse(checkoutInfoResponse: ApiCheckoutInfoResponse?) {
        // copy keeps every other price-calculation field and replaces only the two info texts,
        // which become null when the response or its parts are null.
        priceCalculationInfo = priceCalculationInfo.copy(
            descriptionExtraFeeForBag = checkoutInfoResponse?.serviceFeeInfoText,
            descriptionWeightedItem = checkoutInfoResponse?.weightedItem?.infoText
        )
        // A null response or missing fee falls back to zero, so a failed checkout-info call adds
        // no service or weighted-item fee.
        serviceFeeForDelivery = checkoutInfoResponse?.serviceFee ?: 0
        weightedItemsFee = checkoutInfoResponse?.weightedItem?.fee ?: 0
    }


    fun handleDaasDelay(daasAvailabilityResponse: ApiShopAvailabilityResponse) {
        executeTask {
            // Identical availability responses are ignored, so repeated polling with the same
            // payload neither re-evaluates the slots nor re-sends the delay event or dialog.
            if (this@KmmCheckoutViewModel.daasAvailabilityResponse == daasAvailabilityResponse) {
                return@executeTask
            } else {
                // Stored before the check runs so a later call with the same response returns
                // early even if this one only ends in ShopWithOutDelay.
                this@KmmCheckoutViewModel.daasAvailabilityResponse = daasAvailabilityResponse
            }

            // The helper returns a triple: the delay kind, the delivery time to use, and the slots
            // list, which is why all three fields are overwritten together below.
            val daasDelayResult = KmmShopHelper.checkAvailability(
                daasAvailabilityResponse,
                selectedDeliveryTime,
                deliveryTimeSlots
            )
            // Kept in prefs so init can rebuild daasShopDelay from the last response instead of
            // starting with no delay.
            prefs = prefs?.copy(
                previousDaasAvailabilityResponse = daasAvailabilityResponse
            )
            daasShopDelay = daasDelayResult.first
            selectedDeliveryTime = daasDelayResult.second
            deliveryTimeSlots = daasDelayResult.third

            // Matches on the fresh result rather than the field, so the smart cast to each subtype
            // works without reading a mutable property.
            when (val daasShopDelay = daasDelayResult.first) {
                is KmmDaasShopDelay.DelayWithTimeSlot -> {
                    sendEvent(KmmCheckoutFlow.ShowDaasDelay(daasShopDelay.message))
                    updateSections(KmmCheckoutState.Type.DELIVERY_SECTION)
                }
                is KmmDaasShopDelay.DelayWithoutTimeslot -> {
                    sendEvent(KmmCheckoutFlow.ShowDaasDelay(daasShopDelay.message))
                    updateSections(KmmCheckoutState.Type.DELIVERY_SECTION)
                }
                is KmmDaasShopDelay.ShopWithOutDelay -> {

                }
                is KmmDaasShopDelay.TimeSlotNotFound -> {
                    // Not cancelable, so the user can only leave through the positive action; no
                    // negative button is passed.
                    showDialog(
                        title = null,
                        message = daasShopDelay.message,
                        positiveText = getStringRes(MR.strings.view_other_stores),

                        positive = KmmCheckoutViewModelHandleDaasDelayClosure1x1(this@KmmCheckoutViewModel),
                        isCancelable = false
                    )
                }
            }
        }
    }

    fun handleErrorCardsResponse() {
        // Marks the card gateway as unavailable; the URL fields are left at their defaults.
        cardPaymentStatus = KmmCreditCardStatus(havePaymentUrls = false)
    }

    fun handleSuccessCardsResponse(payload: ApiGetCardsResponse) {
        cardPaymentStatus = KmmCreditCardStatus(
            gateWayUrl = payload.paymentUrls?.paymentGatewayUrl,
            successfulPaymentURL = payload.paymentUrls?.successfulPaymentUrl,
            failedPaymentURL = payload.paymentUrls?.failedPaymentUrl,
            havePaymentUrls = true
        )
        // A null card list yields an empty list, not null, once a successful response has arrived.
        usersCards = ArrayList(payload.cardList?.map {
            CardMapper.mapToDomainCard(it)
        }.orEmpty())
    }

    override fun handleOrderFromOrderStatus(isDeclined: Boolean) {
        executeTask(KmmCheckoutViewModelHandleOrderFromOrderStatusClosure(isDeclined, this))
    }


    override fun init() {
        executeTask {
            // The value set before init stays in place when prefs hold no price-calculation info.
            prefs?.priceCalculationInfo?.apply {
                priceCalculationInfo = this
            }
            shop = prefs?.shop

            userPoints = prefs?.userPoints ?: 0
            daasAvailabilityResponse = prefs?.previousDaasAvailabilityResponse
            daasShopDelay = KmmShopHelper.toKmmDaasShopDelay(daasAvailabilityResponse)

            // When the shop lets the user change the bag choice, bags start unselected; otherwise,
            // including when there is no shop, they start selected.
            isPlasticBagsSelected = !shop?.plasticBagSelectionIsChangeable.orFalse()

            checkOrderSM = prefs?.checkOrder

            smLoyaltyCard = prefs?.smLoyaltyCard


            userSelectedAddress = prefs?.userSelectedAddress

            selectedContactPhone = prefs?.contactPhone

            // Copied into a new list so the slots held in prefs are not the same instance later
            // replaced by handleDaasDelay.
            deliveryTimeSlots = ArrayList(prefs?.shop?.deliveryTimeSlots.orEmpty())

            // The first replacement method offered by the shop is the default; it stays null when
            // the shop offers none.
            productReplacementMethod = shop?.replacementMethods?.firstOrNull()


            // A missing order type defaults to delivery, and a missing delivery time to as soon as
            // possible.
            selectedOrderType = prefs?.orderType ?: KmmOrderTypeEnum.DELIVERY

            selectedDeliveryTime = prefs?.deliverTime ?: KmmMyBoxDeliverTimeType.Asap

            isAppInDarkMode = prefs?.isAppInDarkMode.orFalse()

            // The order total passed here includes the price of bags, so bag selection already
            // counts when points and coupons are checked against it.
            val initialState = KmmCheckoutUtils.getInitialState(
                userPoints = userPoints,
                shop = shop,
                selectedDeliveryType = selectedOrderType,
                invoice = invoice,
                isDorvovikUser = prefs?.isDorvovikUser.orFalse(),
                userSelectedAddress = userSelectedAddress,
                selectedSpecificHour = deliveryTimeSlots,
                daasShopDelay = daasShopDelay,
                contactPhone = selectedContactPhone,
                tipInfoModel = prefs?.tipInfoModel,
                ekeInfoModel = prefs?.ekeInfoModel,
                selectedDeliveryTime = selectedDeliveryTime,
                orderTotal = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(
                    getTotalPriceOfBags()
                ),
                selectedPointsValueInCents = boxLoyaltyPointsSelectedValueInCents,
                selectedCoupon = selectedCoupon,
                selectedPaymentMethod = selectedPaymentMethod,
                checkOrderSM = checkOrderSM,
                loyaltyInfo = prefs?.loyaltyInfo,
                userLoyaltyCard = smLoyaltyCard,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                isAppDarkMode = isAppInDarkMode
            )


            initState(
                KmmCheckoutState(
                    sections = initialState ?: KmmCheckoutState.Sections(),
                )
            )
            // Update the shared checkout prefs without notifying this view model's listener
            deactivate(updatePrefsListener)
            ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(
                postPaymentStatus = null,
                deepLinkModelInfo = null
            )
            // The listener must be reactivated after the write, or later prefs changes would no
            // longer reach this view model.
            reactivate(updatePrefsListener)

            // Called last so the initializer sees the state and fields set above.
            initInitializer()
        }
    }

}
