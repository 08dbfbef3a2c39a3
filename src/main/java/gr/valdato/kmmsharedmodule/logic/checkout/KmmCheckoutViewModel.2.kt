package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmAvailabilityOrigin
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class KmmCheckoutViewModel(
    private val shopRepository: ShopRepository
) : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    internal var userSelectedAddress: KmmAddress? = null
    private var prefs: Prefs? = null
    internal var usersCards = arrayListOf<KmmCard>()
    internal var cardPaymentStatus: KmmCreditCardStatus? = null
    internal var selectedCoupon: KmmCheckoutCoupon? = null
    internal var availableCoupons: List<KmmCouponModel> = listOf()
    internal var shop: KmmShop? = null
    internal var selectedPaymentMethod: KmmPaymentMethod = KmmPaymentMethod.Cash
    internal var tipSelectedValueInCents: Int? = 0
    internal var selectedOrderType: KmmOrderTypeEnum = KmmOrderTypeEnum.DELIVERY
    internal var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = KmmMyBoxDeliverTimeType.Now()

    /**
     * This must be assigned before checkAndSelectTheCoupon runs. The minimum-price check reads it,
     * and reading it unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var priceCalculationItems: PriceCalculationItems

    internal fun changeOrderType(orderType: KmmOrderTypeEnum) {

        executeTask {
            selectedOrderType = orderType
            FirebaseLogger.logEvent(
                "selected_order_type",
                "action" to selectedOrderType.value
            )

            if (orderType == KmmOrderTypeEnum.TAKEAWAY) {
                // Takeaway clears the tip to null rather than 0, so the tip is treated as not
                // applicable instead of a zero amount.
                tipSelectedValueInCents = null
                // Cash stays allowed for takeaway only when prefs enable it. With no prefs,
                // orFalse yields false, so a non-card method is replaced by a card.
                if (!getPrefs()?.isEnableCashForTakeaway().orFalse() && !selectedPaymentMethod.isCard()) {
                    // The previously stored card PAN is passed in, so the forced choice can reuse
                    // the card the user last picked. An empty default means no stored card.
                    selectedPaymentMethod = KmmCheckoutUtils.forceSelectCardPaymentMethodForTakeaway(
                        selectedCardPan = ISharedPrefsUtils.loadSecure("selectedCardPan", ""),
                        usersCards = usersCards,
                        shop = shop,
                        cardPaymentStatus = cardPaymentStatus
                    )

                    showDialog(
                        title = getStringRes(strings.takeaway_order_status_label),
                        message = getStringRes(strings.takeaway_force_select_card_payment_message),
                        action = KmmCheckoutViewModelChangeOrderTypeClosure1x1,
                        positiveButtonText = getStringRes(strings.ok),
                        cancelable = true,
                    )
                }
            }
            // Delivery, payment, tip and donation are redrawn because the order type and the
            // forced payment method change what they show.
            updateSections(KmmCheckoutState.Type.DELIVERY_SECTION, KmmCheckoutState.Type.PAYMENT, KmmCheckoutState.Type.TIP, KmmCheckoutState.Type.DONATION)
            // Availability is rechecked last, after selectedOrderType is set, since the helper's
            // decision depends on the order type.
            checkAvailability()
        }
    }

    /**
     * The checks run in a fixed order: redemption, then minimum price, then DFY, then the
     * local-only path. Only the last path refreshes coupons from the API. Every early return still
     * calls onComplete.
     */
    internal suspend fun checkAndSelectTheCoupon(
        couponForSelection: KmmCouponModel,
        shouldCallTheApi: Boolean,
        onComplete: (suspend () -> Unit)?,
    ) {
        if (couponForSelection.checkForRedemption()) {
            redeemCoupon(couponForSelection)
            onComplete?.invoke()
            return
        }

        // The minimum is measured against the total used for points and coupons, including bag
        // prices.
        if (couponForSelection.minPriceReached(
                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags())
            ).not()
        ) {
            displayCouponMinimumPriceAlert(couponForSelection)
            onComplete?.invoke()
            return
        }

        // DFY coupons are selected directly, with no coupon alert and no API refresh.
        if (couponForSelection.isDFY()) {
            FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
            selectedCoupon =
                KmmCheckoutCoupon.HasCheckoutCoupon(couponForSelection)
            updateSections()
            onComplete?.invoke()
            return
        }

        if (shouldCallTheApi.not()) {
            FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
            selectedCoupon =
                KmmCheckoutCoupon.HasCheckoutCoupon(couponForSelection)
            showCouponAlertIfNeeded()
            updateSections()
            onComplete?.invoke()
            return
        }
        // The loader is shown here only. No branch below hides it explicitly.
        showLoader(true)
        refreshTheCoupons {
            // Check that the coupon is still among the refreshed available coupons
            val couponObject =
                availableCoupons.firstOrNull { it.code == couponForSelection.code }
            if (couponObject != null) {
                // A non-empty disabledText means the coupon is listed but not currently usable.
                // Its text is shown in the message.
                if (couponObject.disabledText.isNotEmpty()) {
                    showDialog(
                        title = getStringRes(strings.dont_forget),
                        message = getStringRes(
                            strings.minimum_order_not_met_partial,
                            couponObject.disabledText
                        ),
                        action = KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x1(this@KmmCheckoutViewModel, onComplete)
                    )
                } else {
                    FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
                    //Available!
                    selectedCoupon =
                        KmmCheckoutCoupon.HasCheckoutCoupon(couponForSelection)
                    showCouponAlertIfNeeded()
                    // The loyalty section is refreshed instead of calling updateSections. The
                    // closure carries onComplete, so completion waits for that update.
                    updateLoyaltySection(KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x2(onComplete, this@KmmCheckoutViewModel))
                }
            } else {
                showDialog(
                    title = null,
                    message = getStringRes(strings.coupon_not_meeting_criteria),
                    action = KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x3(this@KmmCheckoutViewModel, onComplete)
                )
            }
        }
    }

    internal fun checkAndUpdateThePaymentAndShowDialog(
        onError: (suspend () -> Unit)? = null,
        onComplete: suspend () -> Unit,
    ) {
        // The discount needs card payment. For non-card methods the user is first asked, and the
        // work runs only from the dialog action.
        if (selectedPaymentMethod.isCard().not()) {
            showDialog(
                message = getStringRes(strings.set_card_payment_for_discount),
                title = getStringRes(strings.you_have_a_discount),
                action = {
                    executeTask(
                        KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure1x1(
                            this@KmmCheckoutViewModel,
                            onComplete,
                            onError
                        )
                    )
                }
            )
        } else {
            executeTask(KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure2(onComplete))
        }
    }

    internal fun checkAvailability() {
        // The availability call happens only when the helper decides. A null shop counts as
        // non-DaaS.
        if (KmmShopHelper.shouldCallTheDaasAvailability(shop?.isDaas().orFalse(), selectedOrderType, selectedDeliveryTime)) {
            executeTask {
                showLoader(true)
                val result = shopRepository.getShopAvailability(
                    collectionType = shop?.collectionType ?: 0,
                    origin = KmmAvailabilityOrigin.CHECKOUT,
                    destLat = userSelectedAddress?.latitude.toString(),
                    destLng = userSelectedAddress?.longitude.toString(),
                    projectedDeliveryETA = shop?.projectedDeliveryETA ?: 0
                )
                // The loader is hidden before the result is handled, so both success and error
                // leave it off.
                showLoader(false)

                when (result) {
                    is KmmResult.Success -> {
                        handleDaasDelay(result.data.payload)
                    }

                    is KmmResult.Error -> {
                        // Retrying reruns the whole checkAvailability, including the helper check,
                        // against the current state.
                        handleError(
                            result.error.setRetryAction(
                                KmmCheckoutViewModelCheckAvailabilityClosure1x1(this@KmmCheckoutViewModel)
                            )
                        )
                    }
                }
            }
        }
    }
}
