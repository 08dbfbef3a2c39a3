package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationViewModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopTimeSlotHandler
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.base.KmmDeepLinkUri
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getDateStringForDay
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe

class KmmCheckoutViewModel: KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents  {
    internal var shop: KmmShop? = null
    private var prefs: Prefs? = null
    internal lateinit var paymentRepository: PaymentRepository
    internal lateinit var selectedPaymentMethod: KmmPaymentMethod
    internal lateinit var selectedDeliveryTime: KmmMyBoxDeliverTimeType

    internal suspend fun checkBankLoyalty(onComplete: (suspend () -> Unit)? = null) {
        // Without a credit card no loyalty check runs and the loader is hidden. onComplete is not
        // invoked in this case, so callers waiting on it do not continue.
        selectedPaymentMethod.creditCard.let { selectedCard ->
            if (selectedCard == null) {
                showLoader(false)
                return
            }
            showLoader(true)
            // A stored verification for this card means the user does not have to verify it again.
            val verificationResult = paymentRepository.getVerificationModelByPan(selectedCard.pan)
            val userHasVerification = verificationResult is KmmResult.Success<*> && verificationResult.data != null
            val bankLoyaltyInfos = getPrefs()?.bankLoyaltyInfos
            // A missing prefs list or shop vertical is passed as an empty list or empty string, so
            // the helper is always called, even without loyalty data.
            val nextLoyaltyStep = BankLoyaltyHelper.handleCreditCardSelection(selectedCard = selectedCard, loyaltyInfoList = bankLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(), shopVertical = shop?.vertical?.nameText ?: "", userHasVerification = userHasVerification)
            when (nextLoyaltyStep) {
                is BankLoyaltyHelper.LoyaltyNextStep.DoNothing -> {
                    onComplete?.invoke()
                }
                is BankLoyaltyHelper.LoyaltyNextStep.ShowTheAlert -> {
                    // The verification screen reads its card and alert text from this shared prefs
                    // slot, so it has to be set before the event is sent.
                    ViewModelPrefs.cardVerificationPrefs = KmmCardVerificationViewModel.Prefs(selectedCard, nextLoyaltyStep.bankLoyaltyInfo.verificationAlertInfo)
                    sendEvent(KmmCheckoutFlow.ShowBankPointsCardVerificationScreen)
                    onComplete?.invoke()
                }
                is BankLoyaltyHelper.LoyaltyNextStep.DoNotShowTheAlert -> {
                    // A card that is already verified has its stored verification deleted before
                    // points are fetched, so the next check on this card reads as unverified.
                    if (nextLoyaltyStep.isVerified) {
                        paymentRepository.deleteVerificationModelByPan(selectedCard.pan)
                        // onComplete is handed on here instead of being called, so it runs only
                        // after the conversion steps and user points have been fetched.
                        getConversionStepsAndUserPoints(selectedCard, onComplete)
                    } else {
                        // Passing no sections clears any loyalty sections shown for a previous
                        // card.
                        updateSections(arrayOf<KmmCheckoutState.Type>())
                        onComplete?.invoke()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Each result of the availability check either keeps the current delivery time or shows a
     * dialog that cannot be dismissed, so the user must choose an option.
     */
    private fun checkTimeslotAvailability(timeSlot: KmmTimeSlot, timeSlots: List<KmmTimeSlot>, hasTimeslots: Boolean) {
        val availableSectionsHandler = KmmShopTimeSlotHandler(timeSlot, timeSlots, hasTimeslots)
        when (val availableSections = availableSectionsHandler.checkSlotsAvailability()) {
            is KmmShopTimeSlotHandler.Result.SlotIsAvailable -> {
                updateDeliveryTime()
            }
            is KmmShopTimeSlotHandler.Result.PartialSlotCoverage -> {
                showDialog(
                    title = getStringRes(MR.strings.change_scheduled_order_time),
                    message = getStringRes(
                        MR.strings.store_can_schedule_order, getDateStringForDay(availableSections.slot.timeSlotStart.toLocalDateTimeSafe()),
                        availableSections.slot.slotString
                    ),
                    confirmText = getStringRes(MR.strings.continue_to_store),
                    cancelText = getStringRes(MR.strings.view_other_stores),
                    onConfirm = {
                        postDeepLinkUri(KmmDeepLinkUri.GoToDiscover)
                    },
                    onCancel = {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(availableSections.slot)
                        updateDeliveryTime()
                    },
                    isCancelable = false
                )
            }
            is KmmShopTimeSlotHandler.Result.SelectedSlotNotAvailable -> {
                showDialog(
                    title = getStringRes(MR.strings.unavailable_delivery_time),
                    message = getStringRes(
                        MR.strings.no_available_timeslots_msg, getDateStringForDay(availableSections.nextSlot.timeSlotStart.toLocalDateTimeSafe()),
                        availableSections.nextSlot.slotString
                    ),
                    confirmText = getStringRes(MR.strings.continue_to_store),
                    cancelText = getStringRes(MR.strings.view_other_stores),
                    onConfirm = {
                        selectedDeliveryTime = KmmMyBoxDeliverTimeType.Scheduled(availableSections.nextSlot)
                        updateDeliveryTime()
                    },
                    onCancel = {
                        postDeepLinkUri(KmmDeepLinkUri.GoToDiscover)
                    },
                    isCancelable = false
                )
            }
            else -> {
                // With no usable slot there is only a cancel button. Confirm closes the shop
                // screen, and cancel only closes the dialog.
                showDialog(
                    title = getStringRes(MR.strings.unavailable_timeslot),
                    message = getStringRes(MR.strings.unavailable_timeslot_description),
                    cancelText = getStringRes(MR.strings.back_to_products),
                    onConfirm = { sendEvent(KmmCheckoutFlow.CloseShopScreen) },
                    onCancel = { closeEvent() },
                    isCancelable = false
                )
            }
        }
    }

    internal fun createAndSendTheOrder(shouldUpdateThePrice: Boolean) {
        executeTask(KmmCheckoutViewModelCreateAndSendTheOrderClosure(shouldUpdateThePrice, this))
    }

    private fun displayCouponMinimumPriceAlert(coupon: KmmCouponModel) {
        showDialog(
            title = getStringRes(MR.strings.dont_forget),
            message = getStringRes(MR.strings.coupon_min_price_msg, (coupon.minimumPrice ?: 0).formatWithEuro(0, 2, true, false)),
            onConfirm = KmmCheckoutViewModelDisplayCouponMinimumPriceAlertClosure
        )
    }

    private fun getBankLoyaltyInfoBasedOnSelectedCard(): KmmBankLoyaltyInfo? {
        val bankLoyaltyInfos = getPrefs()?.bankLoyaltyInfos
        // A null card from the payment method is passed through to the helper, so the result may
        // be null.
        return BankLoyaltyHelper.getBankLoyaltyInfoModel(selectedCard = selectedPaymentMethod.creditCard,
            loyaltyInfoList = bankLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(),
            shopVertical = shop?.vertical?.nameText ?: "")
    }

    internal fun getConversionStepsAndUserPoints(selectedCard: KmmCard, onComplete: (suspend () -> Unit)?) {
        executeTask(KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure(selectedCard, this, onComplete))
    }
}
