/*
 * Loads checkout data from its prefs into mutable fields during init, then builds the UI state
 * sections from those fields through KmmCheckoutUtils. Backend results arrive through the handle
 * methods, which update the card payment status, the user's cards, the service fee and the
 * delivery delay. The DaaS delay handler also writes the new response back into prefs. It then
 * either refreshes the delivery section or opens a dialog. Prefs come from
 * ViewModelPrefs.checkoutPrefs through updatePrefsListener, and the other handlers read the fields
 * that init fills.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopAvailabilityResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.mappers.CardMapper
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

class KmmCheckoutViewModel :
	KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
	KmmCheckoutIntents {

	/**
	 * All fields are assigned before initState because getInitialState reads them. invoice,
	 * selectedCoupon, selectedPaymentMethod, boxLoyaltyPointsSelectedValueInCents and
	 * smLoyaltyDiscountIsSelected are not set here, so they go in with their declared defaults. A
	 * null result from getInitialState falls back to empty Sections.
	 */
	override fun init() {
		executeTask {
			shop = prefs?.shop
			userPoints = prefs?.userPoints ?: 0
			daasAvailabilityResponse = prefs?.previousDaasAvailabilityResponse
			daasShopDelay = KmmShopHelper.toKmmDaasShopDelay(daasAvailabilityResponse)
			// Bags count as selected unless the shop lets the user change that choice. If shop is
			// null, orFalse gives false, and not turns it into true.
			isPlasticBagsSelected = shop?.plasticBagSelectionIsChangeable.orFalse().not()
			checkOrderSM = prefs?.checkOrder
			smLoyaltyCard = prefs?.smLoyaltyCard
			userSelectedAddress = prefs?.userSelectedAddress
			totalCartProductsPrice = prefs?.totalCartProductsPrice ?: 0
			totalCartQuantity = prefs?.totalCartQuantity ?: 0
			selectedContactPhone = prefs?.contactPhone
			// The slots are copied into a new ArrayList, so later reassignments work on this copy
			// and not on the list held by the shop. A missing shop or a missing slot list gives an
			// empty list.
			deliveryTimeSlots = ArrayList(prefs?.shop?.deliveryTimeSlots ?: emptyList())
			// The first replacement method is the default. It is null when there is no shop, no
			// list, or an empty list.
			productReplacementMethod = shop?.replacementMethods?.firstOrNull()
			selectedOrderType = prefs?.orderType ?: KmmOrderTypeEnum.DELIVERY
			selectedDeliveryTime = prefs?.deliverTime ?: KmmMyBoxDeliverTimeType.Asap
			// Initialize UI State
			initState(
				KmmCheckoutState(
					sections = KmmCheckoutUtils.getInitialState(
						userPoints = userPoints,
						shop = shop,
						selectedOrderType = selectedOrderType,
						invoice = invoice,
						isDorvovikUser = prefs?.isDorvovikUser.orFalse(),
						userSelectedAddress = userSelectedAddress,
						deliveryTimeSlots = deliveryTimeSlots,
						daasShopDelay = daasShopDelay,
						selectedContactPhone = selectedContactPhone,
						tipInfoModel = prefs?.tipInfoModel,
						ekeInfoModel = prefs?.ekeInfoModel,
						selectedPickUpTime = selectedDeliveryTime,
						totalCartProductsPrice = totalCartProductsPrice,
						boxLoyaltyPointsSelectedValueInCents = boxLoyaltyPointsSelectedValueInCents,
						selectedCoupon = selectedCoupon,
						selectedPaymentMethod = selectedPaymentMethod,
						checkOrderSM = checkOrderSM,
						loyaltyInfo = prefs?.loyaltyInfo,
						smloyaltyCard = smLoyaltyCard,
						isSMLoyaltyDiscountSelected = smLoyaltyDiscountIsSelected
					) ?: KmmCheckoutState.Sections()
				)
			)

			// Update checkout prefs
			updatePrefsListener.deactivate()
			// The copy runs while updatePrefsListener is deactivated. It clears the stored invoice
			// and selected payment method id. If checkoutPrefs is null, the safe call skips the
			// copy and the value stays null.
			ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(
				invoice = null,
				selectedPaymentMethodId = null
			)
			updatePrefsListener.reactivate()

			// Init initializer
			initInitializer()
		}
	}



	//region Backend data fetching (Payment, Price, Availability)

	fun handleServiceFee(serviceFee: Int?) {
		// A missing fee is stored as 0.
		this.serviceFeeForDelivery = serviceFee ?: 0
	}

	/**
	 * Only the status changes here. The status is unsuccessful and every other field keeps its
	 * default, while usersCards keeps whatever it held before.
	 */
	fun handleErrorCardsResponse() {
		cardPaymentStatus =
			KmmCreditCardStatus(isSuccessful = false)
	}

	/**
	 * The payment URLs are null when paymentUrls is absent. A missing cardList leaves usersCards
	 * as an empty list, not null.
	 */
	fun handleSuccessCardsResponse(payload: ApiGetCardsResponse) {
		cardPaymentStatus = KmmCreditCardStatus(
			paymentGatewayUrl = payload.paymentUrls?.paymentGatewayUrl,
			successfulPaymentUrl = payload.paymentUrls?.successfulPaymentUrl,
			failedPaymentUrl = payload.paymentUrls?.failedPaymentUrl,
			isSuccessful = true
		)
		usersCards = ArrayList(payload.cardList?.map { CardMapper.mapToDomainCard(it) } ?: emptyList())
	}

	fun handleDaasDelay(daasAvailabilityResponse: ApiShopAvailabilityResponse) {
		executeTask {
			// The check uses equals, so a response equal to the stored one changes nothing and
			// triggers no event or dialog again.
			if (this@KmmCheckoutViewModel.daasAvailabilityResponse == daasAvailabilityResponse) return@executeTask
			this@KmmCheckoutViewModel.daasAvailabilityResponse = daasAvailabilityResponse
			val delayInfo =
				KmmShopHelper.checkAvailability(daasAvailabilityResponse, selectedDeliveryTime, deliveryTimeSlots)
			// The response is saved into prefs, so a later init derives the same delay from
			// previousDaasAvailabilityResponse.
			prefs = prefs?.copy(previousDaasAvailabilityResponse = daasAvailabilityResponse)
			daasShopDelay = delayInfo.first
			selectedDeliveryTime = delayInfo.second
			deliveryTimeSlots = delayInfo.third
			// Both delay cases show the message and redraw only the delivery section, using the
			// slot list and time updated above. ShopWithOutDelay does nothing more than those
			// field updates.
			when (val result = delayInfo.first) {
				is KmmDaasShopDelay.DelayWithTimeSlot -> {
					sendEvent(flow = KmmCheckoutFlow.ShowDaasDelay(delay = result.message))
					updateSections(KmmCheckoutState.Type.DELIVERY_SECTION)
				}

				is KmmDaasShopDelay.DelayWithoutTimeslot -> {
					sendEvent(flow = KmmCheckoutFlow.ShowDaasDelay(delay = result.message))
					updateSections(KmmCheckoutState.Type.DELIVERY_SECTION)
				}

				is KmmDaasShopDelay.TimeSlotNotFound -> {
					// The dialog cannot be dismissed by cancelling, so the user has to use the
					// positive button, which is labelled with the view_other_stores string.
					showDialog(
						null,
						result.message,
						KmmCheckoutViewModelHandleDaasDelayClosure1x1(this@KmmCheckoutViewModel),
						positiveBtnText = getStringRes(MR.strings.view_other_stores),
						isCancelable = false
					)
				}

				is KmmDaasShopDelay.ShopWithOutDelay -> {

				}
			}
		}
	}

	override fun handleOrderFromOrderStatus(isDeclined: Boolean) {
		// The work runs inside executeTask, with the declined flag and this view model passed to
		// the closure.
		executeTask(KmmCheckoutViewModelHandleOrderFromOrderStatusClosure(isDeclined, this))
	}


	//endregion handle response from backend

	//region ViewModel Variables
	internal var totalCartProductsPrice: Int = 0
	internal var selectedContactPhone: String? = null
	internal var userSelectedAddress: KmmAddress? = null
	internal var selectedOrderType: KmmOrderTypeEnum? = null
	internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
	internal var smLoyaltyCard: KmmSMLoyaltyCard? = null
	internal var checkOrderSM: KmmCheckOrder? = null
	internal var usersCards: ArrayList<KmmCard>? = null
	internal var shop: KmmShop? = null
	/**
	 * This holds the last response that was handled, and handleDaasDelay compares each new
	 * response against it.
	 */
	private var daasAvailabilityResponse: ApiShopAvailabilityResponse? = null
	internal var totalCartQuantity: Int = 0
	private var userPoints: Int = 0
	internal var selectedCoupon: KmmCoupon? = null
	internal var invoice: ApiInvoiceRequest? = null
	internal var cardPaymentStatus: KmmCreditCardStatus? = null
	internal var selectedPaymentMethod: KmmPaymentMethod? = null
	internal var isPlasticBagsSelected: Boolean = false
	internal var productReplacementMethod: KmmProductReplacementMethodEnum? = null
	internal var smLoyaltyDiscountIsSelected: Boolean = false
	internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
	private var deliveryTimeSlots: ArrayList<KmmTimeSlot>? = null
	private var daasShopDelay: KmmDaasShopDelay? = null
	/**
	 * Only handleServiceFee writes this value, and a null fee is stored as 0.
	 */
	private var serviceFeeForDelivery: Int = 0

	//endregion ViewModel Variables

	//region prefs
	override var prefs: Prefs? = null

	/**
	 * The listener takes its initial value from ViewModelPrefs.checkoutPrefs and replaces prefs
	 * with each update it receives.
	 */
	private val updatePrefsListener =
		PrefsListener<Prefs>(initialPrefsDelegate = { ViewModelPrefs.checkoutPrefs }) {
			prefs = it
		}
	//endregion prefs

}
