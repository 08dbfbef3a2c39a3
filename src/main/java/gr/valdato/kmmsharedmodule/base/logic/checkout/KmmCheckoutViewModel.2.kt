/*
 * Keeps the checkout selections (shop, address, payment method, delivery time, order type, coupon
 * and coupon list) and runs coupon selection, payment prompts, delivery availability checks and
 * bank loyalty handling against them. Coupon selection is a chain of early returns: redemption,
 * then minimum price, then coupons flagged isDFY, then the no-API path, and finally a coupon
 * refresh before checking the chosen coupon. Most paths pass onComplete on to closure objects
 * given to updateLoyaltySection, showDialog or executeTask rather than invoking it directly. Bank
 * loyalty looks up a stored verification for the card's pan, asks BankLoyaltyHelper for the next
 * step, and then opens card verification, loads conversion steps, or clears the sections.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.base.logic.checkout.cardVerification.KmmCardVerificationViewModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

class KmmCheckoutViewModel(
    private val shopRepository: ShopRepository,
    internal val paymentRepository: PaymentRepository
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    internal var shop: KmmShop? = null
    internal var userSelectedAddress: KmmAddress? = null
    override var prefs: Prefs? = null
    /**
     * These lateinit fields must be assigned before any method that reads them runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var selectedPaymentMethod: KmmPaymentMethod
    internal lateinit var selectedDeliveryTime: KmmMyBoxDeliverTimeType
    internal lateinit var selectedOrderType: KmmOrderTypeEnum
    internal lateinit var selectedCoupon: KmmCoupon
    internal lateinit var availableCoupons: ArrayList<KmmCouponUIModel>

    /**
     * Runs ordered checks, and the first one that applies decides the outcome. Only the last
     * branch shows the loader and refreshes coupons.
     */
    internal suspend fun checkAndSelectTheCoupon(
        couponForSelection: KmmCouponModel,
        shouldCallTheApi: Boolean,
        onComplete: (suspend () -> Unit)?
    ) {
        // The redemption check comes before the price check. A coupon for redemption goes to
        // redeemCoupon and is not stored in selectedCoupon here.
        if (couponForSelection.checkForRedemption()) {
            redeemCoupon(couponForSelection)
            onComplete?.invoke()
            return
        }
        // The minimum is tested against the cart total including bags. A coupon below it triggers
        // an alert and is not selected.
        if (!couponForSelection.minPriceReached(getTotalCartPriceWithBags())) {
            displayCouponMinimumPriceAlert(couponForSelection)
            onComplete?.invoke()
            return
        }
        if (couponForSelection.isDFY) {
            FirebaseLogger.logEvent("click_coupon_checkout", Pair("action", "Enabled"))
            selectedCoupon = KmmCoupon.HasCoupon(couponForSelection)
            updateLoyaltySection(KmmCheckoutViewModelCheckAndSelectTheCouponClosure2(onComplete))
            return
        }
        // This branch selects the coupon exactly as the isDFY branch does. The two differ only in
        // the closure class passed to updateLoyaltySection.
        if (!shouldCallTheApi) {
            FirebaseLogger.logEvent("click_coupon_checkout", Pair("action", "Enabled"))
            selectedCoupon = KmmCoupon.HasCoupon(couponForSelection)
            updateLoyaltySection(KmmCheckoutViewModelCheckAndSelectTheCouponClosure3(onComplete))
            return
        }
        showLoader(true)
        // Refresh the coupons first, then check the selected one against the fresh list
        refreshTheCoupons {
            // Matches by code against the list that refreshTheCoupons just produced.
            // availableCoupons is lateinit, so it must be set by this point.
            val couponUIModel = availableCoupons.firstOrNull { it.couponModel.code == couponForSelection.code }
            if (couponUIModel != null) {
                // A coupon that is still listed but has disabledText is not selected. Instead, its
                // text is inserted into the minimum-order message.
                if (couponUIModel.couponModel.disabledText.isNotEmpty()) {
                    showDialog(
                        getStringRes(MR.strings.dont_forget),
                        getStringRes(MR.strings.minimum_order_not_met_partial, couponUIModel.couponModel.disabledText),
                        KmmCheckoutViewModelCheckAndSelectTheCouponClosure4x1(this, onComplete)
                    )
                } else {
                    FirebaseLogger.logEvent("click_coupon_checkout", Pair("action", "Enabled"))
                    selectedCoupon = KmmCoupon.HasCoupon(couponForSelection)
                    updateLoyaltySection(KmmCheckoutViewModelCheckAndSelectTheCouponClosure4x2(onComplete, this))
                }
            } else {
                // A coupon missing from the refreshed list is not selected, and a generic
                // not-meeting-criteria message is shown.
                showDialog(
                    null,
                    getStringRes(MR.strings.coupon_not_meeting_criteria),
                    KmmCheckoutViewModelCheckAndSelectTheCouponClosure4x3(this, onComplete)
                )
            }
        }
    }

    /**
     * For non-card payments, a discount dialog comes first, and the lambda given to it runs the
     * task that receives onError. The card path never uses onError.
     */
    internal suspend fun checkAndUpdateThePaymentAndShowDialog(
        onError: (suspend () -> Unit)? = null,
        onComplete: (suspend () -> Unit)?
    ) {
        if (!selectedPaymentMethod.isCard) {
            showDialog(
                getStringRes(MR.strings.you_have_a_discount),
                getStringRes(MR.strings.set_card_payment_for_discount),
                {
                    executeTask(KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure2x1(this, onComplete, onError))
                }
            )
        } else {
            executeTask(KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure3(onComplete))
        }
    }

    /**
     * The DaaS availability request is sent only when KmmShopHelper approves for this shop, order
     * type and delivery time. Reading the two lateinit selections here requires them to be set.
     */
    internal fun checkAvailability() {
        if (KmmShopHelper.shouldCallTheDaasAvailability(shop?.isDaas.orFalse(), selectedOrderType, selectedDeliveryTime)) {
            executeTask {
                showLoader(true)
                // A missing shop sends 0 for the collection type and the ETA. A null address makes
                // toString produce the text "null" for both coordinates.
                val result = shopRepository.getShopAvailability(
                    shop?.collectionType ?: 0,
                    KmmAvailabilityOrigin.CHECKOUT,
                    userSelectedAddress?.latitude.toString(),
                    userSelectedAddress?.longitude.toString(),
                    shop?.projectedDeliveryETA ?: 0
                )
                // The loader is hidden before the result is examined, so it is off on success and
                // on error alike.
                showLoader(false)
                when (result) {
                    is KmmResult.Success -> handleDaasDelay(result.data.payload)
                    is KmmResult.Error -> handleError(
                        result.error.setRetryAction(KmmCheckoutViewModelCheckAvailabilityClosure1x1(this@KmmCheckoutViewModel))
                    )
                    else -> Unit
                }
            }
        }
    }

    /**
     * Without a credit card, the loader is hidden and the method returns without invoking
     * onComplete.
     */
    internal suspend fun checkBankLoyalty(onComplete: (suspend () -> Unit)?) {
        val creditCard = selectedPaymentMethod.creditCard
        if (creditCard == null) {
            showLoader(false)
            return
        }
        showLoader(true)
        // isVerified becomes true only when the lookup succeeds with non-null data. An Error
        // result leaves it false.
        var isVerified = false
        val result = paymentRepository.getVerificationModelByPan(creditCard.pan)
        if (result is KmmResult.Success) {
            isVerified = result.data != null
        }
        val bankLoyaltyInfos = getPrefs()?.bankLoyaltyInfos
        // Missing loyalty infos in prefs become an empty list, and a missing vertical becomes an
        // empty string.
        val step = BankLoyaltyHelper.handleCreditCardSelection(
            creditCard,
            if (bankLoyaltyInfos != null) ArrayList(bankLoyaltyInfos) else ArrayList(),
            shop?.vertical?.nameText ?: "",
            isVerified
        )
        when (step) {
            is BankLoyaltyHelper.LoyaltyNextStep.DoNothing -> onComplete?.invoke()
            is BankLoyaltyHelper.LoyaltyNextStep.ShowTheAlert -> {
                // The card and alert info are stored in ViewModelPrefs before the screen event is
                // sent, so the verification screen can read them.
                ViewModelPrefs.cardVerificationPrefs =
                    KmmCardVerificationViewModel.Prefs(creditCard, step.bankLoyaltyInfo.verificationAlertInfo)
                sendEvent(KmmCheckoutFlow.ShowBankPointsCardVerificationScreen)
                onComplete?.invoke()
            }
            is BankLoyaltyHelper.LoyaltyNextStep.DoNotShowTheAlert -> {
                if (step.isVerified) {
                    // The stored verification is no longer needed once the card is verified
                    paymentRepository.deleteVerificationModelByPan(creditCard.pan)
                    getConversionStepsAndUserPoints(creditCard, onComplete)
                } else {
                    // An unverified card clears the sections with an empty array, and then
                    // onComplete runs.
                    updateSections(emptyArray())
                    onComplete?.invoke()
                }
            }
            else -> Unit
        }
    }
}
