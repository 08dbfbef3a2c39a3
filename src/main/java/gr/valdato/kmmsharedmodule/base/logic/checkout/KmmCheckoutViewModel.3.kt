/*
 * Checkout logic for a shop order. It adds a coupon from a deep link, checks the chosen delivery
 * timeslot against the shop's slots, starts order creation, handles the Edenred login redirect and
 * picks bank loyalty info for the chosen card. The mutable fields shop, selectedDeliveryTime and
 * selectedPaymentMethod are read by these methods, so callers must set them before calling the
 * methods that use them. Network calls show the loader first, and each result branch hides it
 * before it shows a dialog or takes the next step. Deferred work is passed to executeTask or to
 * dialog actions as closure objects built from this view model and the caller's callbacks.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEdenredLoginResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.login.KmmEdenredLoginViewModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopTimeSlotHandler
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.KmmDeepLinkUri
import gr.valdato.kmmsharedmodule.base.utils.getDateStringForDay
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Nullable. When it is null, coupon calls use collection type 0 and loyalty lookup uses an
     * empty vertical name.
     */
    internal var shop: KmmShop? = null
    internal val paymentRepository: PaymentRepository = PaymentRepository()
    private val couponsRepository = CouponsRepository()

    /**
     * Timeslot dialogs set this to Scheduled with the offered slot just before they call
     * updateDeliveryTime.
     */
    internal var selectedDeliveryTime : KmmMyBoxDeliverTimeType? = null
    /**
     * Must be non-null before getBankLoyaltyInfoBasedOnSelectedCard runs, because that method
     * dereferences it with !!.
     */
    internal var selectedPaymentMethod : KmmPaymentMethod? = null

    /**
     * Adds the coupon to the wallet for the shop's collection type. On success it refreshes the
     * payment and shows a dialog, passing along the response and onComplete. On error it shows an
     * error dialog whose dismiss action gets onComplete and whose retry action repeats the call
     * with the same couponCode and onComplete.
     */
    internal suspend fun checkCouponFromDeepLink(couponCode: String?, onComplete: suspend() -> Unit) {
        showLoader(true)
        val response = couponsRepository.addCouponToWallet(couponCode = couponCode, shop?.collectionType ?: 0)
        when (response) {
            is KmmResult.Success -> {
                showLoader(false)
                checkAndUpdateThePaymentAndShowDialog(
                    onComplete2 = KmmCheckoutViewModelCheckCouponFromDeepLinkClosure2(this, response, onComplete)
                )
            }
            is KmmResult.Error -> {
                showLoader(false)
                handleError(
                    errorWrapperModel = response.error.setDialog(
                        actionDismiss = KmmCheckoutViewModelCheckCouponFromDeepLinkClosure3(this, onComplete),
                        actionRetry = KmmCheckoutViewModelCheckCouponFromDeepLinkClosure4(this, couponCode, onComplete))
                )
            }
        }
    }

    /**
     * Asks KmmShopTimeSlotHandler whether the selected slot can still be served by the shop's
     * slots. The answer leads to a direct update, a dialog offering another slot, or a dialog
     * saying no slot is available.
     */
    private fun checkTimeslotAvailability(selectedTimeslot: KmmTimeSlot, shopTimeSlots: ArrayList<KmmTimeSlot>, isShopSchedulable: Boolean){

        val result =  KmmShopTimeSlotHandler(selectedTimeslot, shopTimeSlots, isShopSchedulable).checkSlotsAvailability()
        when(result) {
            is KmmShopTimeSlotHandler.Result.PartialSlotCoverage-> {
                // Builds the dialog text from the offered slot's start date and slot string.
                val nextAvailableTimeslotDate = getDateStringForDay(result.slot.timeSlotStart.toLocalDateTimeSafe())
                val slot = result.slot.slotString
                val title = getStringRes(resource = MR.strings.change_scheduled_order_time)
                val description = getStringRes(resource = MR.strings.store_can_schedule_order, nextAvailableTimeslotDate, slot)
                val okLabel = getStringRes(resource = MR.strings.continue_to_store)
                val negativeLabel = getStringRes(resource = MR.strings.view_other_stores)

                // The dialog is not dimmable. OK takes the offered slot as a scheduled delivery
                // and applies it, and the negative button deep-links to discover.
                showDialog(
                    title = title,
                    text = description,
                    okLabel = okLabel,
                    negativeLabel = negativeLabel,
                    actionOk = {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled((result as KmmShopTimeSlotHandler.Result.PartialSlotCoverage).slot)
                        updateDeliveryTime()
                    },
                    actionNegative = { postDeepLinkUri(deepLinkUri = KmmDeepLinkUri.GoToDiscover) },
                    isDimmable = false,
                )
            }
            is KmmShopTimeSlotHandler.Result.SlotIsAvailable -> {
                // The selected slot fits, so the delivery time is applied with no dialog.
                updateDeliveryTime()
            }
            is KmmShopTimeSlotHandler.Result.SelectedSlotNotAvailable -> {
                // Here the dialog offers nextSlot rather than a partial slot. Otherwise it behaves
                // like the partial-coverage case.
                val nextAvailableTimeslotDate = getDateStringForDay(result.nextSlot.timeSlotStart.toLocalDateTimeSafe())
                val slot = result.nextSlot.slotString
                val title = getStringRes(resource = MR.strings.unavailable_delivery_time)
                val description = getStringRes(resource = MR.strings.no_available_timeslots_msg, nextAvailableTimeslotDate, slot)
                val okLabel = getStringRes(resource = MR.strings.continue_to_store)
                val negativeLabel = getStringRes(resource = MR.strings.view_other_stores)

                showDialog(
                    title = title,
                    text = description,
                    okLabel = okLabel,
                    negativeLabel = negativeLabel,
                    actionOk = {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled((result as KmmShopTimeSlotHandler.Result.SelectedSlotNotAvailable).nextSlot)
                        updateDeliveryTime()
                    },
                    actionNegative = { postDeepLinkUri(deepLinkUri = KmmDeepLinkUri.GoToDiscover) },
                    isDimmable = false,
                )
            }
            else  ->{
                // This branch covers every other result, where no replacement slot exists. The
                // dialog sets only a negative label: OK closes the shop screen and negative closes
                // the view.
                val title = getStringRes(resource = MR.strings.unavailable_timeslot)
                val description = getStringRes(resource = MR.strings.unavailable_timeslot_description)
                val backLabel = getStringRes(resource = MR.strings.back_to_products)

                showDialog(
                    title = title,
                    text = description,
                    negativeLabel = backLabel,
                    actionOk = { sendEvent(KmmCheckoutFlow.CloseShopScreen) },
                    actionNegative = { closeEvent() },
                    isDimmable = false,
                )
            }
        }
    }


    /**
     * The price flag is passed into the closure that executeTask runs.
     */
    internal fun createAndSendTheOrder(shouldUpdateThePrice: Boolean) {
        executeTask(KmmCheckoutViewModelCreateAndSendTheOrderClosure(shouldUpdateThePrice, this))
    }

    /**
     * A missing coupon minimumPrice is formatted as 0.
     */
    private fun displayCouponMinimumPriceAlert(coupon: KmmCouponModel) {
        showDialog(title = getStringRes(MR.strings.dont_forget),
            text = getStringRes(MR.strings.coupon_min_price_msg, formatWithEuro(coupon.minimumPrice ?: 0, 0, 2, true, false)),
            actionOk = KmmCheckoutViewModelDisplayCouponMinimumPriceAlertClosure)
    }


    /**
     * The loader is shown before the task starts and is hidden in both result branches.
     */
    internal fun edenredLogin() {
        showLoader(true)
        executeTask {
            val response = paymentRepository.edenredLogin()
            when(response) {
                is KmmResult.Success -> {
                    showLoader(false)
                    // The success data is cast to KmmBaseResponse and its payload to
                    // ApiEdenredLoginResponse. Any other type throws ClassCastException.
                    val location = (response.data as KmmBaseResponse<*>).payload as ApiEdenredLoginResponse
                    // If location is null or empty, the loader is hidden and nothing else happens:
                    // no prefs are stored and no event is sent.
                    if (location.location.isNotNullOrEmpty()) {
                        // The login location is stored in ViewModelPrefs before
                        // ProceedToEdenredLogin is sent.
                        ViewModelPrefs.setEdenredLoginPrefs(prefs = KmmEdenredLoginViewModel.Prefs(edenredLogin = location.location))
                        sendEvent(KmmCheckoutFlow.ProceedToEdenredLogin)
                    }
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    // The dismiss action is a fixed object, while the retry action captures this
                    // view model.
                    handleError(errorWrapperModel = response.error.setDialog(actionDismiss = KmmCheckoutViewModelEdenredLoginClosure1x1, actionRetry = KmmCheckoutViewModelEdenredLoginClosure1x2(this@KmmCheckoutViewModel)))
                }
            }
        }
    }

    private fun getBankLoyaltyInfoBasedOnSelectedCard(): KmmBankLoyaltyInfo {
        // The stored bankLoyaltyInfos are copied into a new ArrayList, or an empty list when the
        // prefs or list are null. This throws if selectedPaymentMethod is null.
        return BankLoyaltyHelper.getBankLoyaltyInfoModel(selectedCard = selectedPaymentMethod!!.creditCard, bankLoyaltyInfos = getPrefs()?.bankLoyaltyInfos?.let { ArrayList(it) } ?: arrayListOf(),
            shopVertical = shop?.vertical?.nameText ?: "")
    }

    /**
     * Passes the card, this view model and onComplete into the closure that executeTask runs.
     */
    internal fun getConversionStepsAndUserPoints(selectedCard: KmmCard, onComplete: suspend () -> Unit) {
        executeTask(KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure(selectedCard, this, onComplete))
    }

}
