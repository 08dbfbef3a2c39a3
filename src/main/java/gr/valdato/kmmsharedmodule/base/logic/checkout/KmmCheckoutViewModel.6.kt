/*
 * Runs the checkout screen's view-model logic: it keeps the shop, payment statuses, saved cards,
 * chosen payment method, order type, totals, coupons and cart as mutable fields, and its methods
 * read them directly, so the lateinit ones must be assigned before any method that touches them
 * runs, or Kotlin throws on the read. The payment method is first preselected from saved
 * preferences, then checked before ordering, where a bad choice sends the user to login, the
 * picker or a dialog instead. Coupon work runs inside executeTask: refreshing replaces
 * availableCoupons from CouponsRepository, redeeming filters it, and the refresh-and-check path
 * then reconciles selectedCoupon against the new list.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmEdenredUserStatus
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.helpers.CheckoutHelper
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.base.utils.enums.EdenredUnavailabilityEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    private lateinit var couponsRepository: CouponsRepository

    /**
     * Nullable, so the coupon request falls back to collection type 0 when no shop is set.
     */
    internal var shop: KmmShop? = null
    
    internal var cardPaymentStatus: KmmCreditCardStatus? = null
    internal lateinit var edenredPaymentStatus: KmmEdenredUserStatus
    internal lateinit var usersCards: ArrayList<KmmCard>
    internal lateinit var selectedPaymentMethod: KmmPaymentMethod
    internal lateinit var selectedOrderType: KmmOrderTypeEnum
    internal var totalOrderPriceWithDiscounts: Int = 0
    /**
     * Null and 0 both count as no points selected, because each use computes (value ?: 0) > 0:
     * null gives false, 250 gives true.
     */
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null

    internal lateinit var selectedCoupon: KmmCoupon
    /**
     * Replaced with the whole response list on each successful refresh, and rebuilt without the
     * coupon after a redeem.
     */
    internal lateinit var availableCoupons: ArrayList<KmmCouponUIModel>
    internal lateinit var cartProducts: ArrayList<CartProductModel>

    /** Checks whether the selected payment method allows the order to proceed. */
    private fun isPaymentMethodOkToProceed(): Boolean {
        // Only the AddEdenred, Unknown and short-balance Edenred branches return false; every
        // other method falls through to true.
        when (selectedPaymentMethod) {
            KmmPaymentMethod.AddEdenred -> {
                edenredLogin()
                return false
            }
            KmmPaymentMethod.Edenred -> {
                // Strictly greater blocks the order, so a total equal to the balance passes; a
                // total of 1500 against a balance of 1200 shows the dialog.
                if (totalOrderPriceWithDiscounts > edenredPaymentStatus.balance) {
                    sendEvent(
                        KmmCheckoutFlow.ShowEdenredDialog(
                            CheckoutHelper.prepareDataForEdenredDialog(EdenredUnavailabilityEnum.EdenredNotEnoughBalance),
                        ),
                    )
                    // Resetting before logging means the event records the Unknown identifier, and
                    // the next check takes the Unknown branch and opens the picker.
                    selectedPaymentMethod = KmmPaymentMethod.Unknown
                    FirebaseLogger.logEvent("payment_method_is_${selectedPaymentMethod.identifier()}")

                    // Update the sections affected by the payment method reset
                    executeTask {
                        // The section update runs as a task, so false is returned without waiting
                        // for it.
                        updateSections(
                            arrayOf(
                                KmmCheckoutState.Type.PAYMENT,
                                KmmCheckoutState.Type.TIP,
                                KmmCheckoutState.Type.DONATION,
                            ),
                        )
                    }
                    return false
                }
            }
            KmmPaymentMethod.Unknown -> {
                onPaymentMethodViewClicked()
                return false
            }
            else -> { /* do nothing */ }
        }
        return true
    }

    /** Called when the user clicks on a coupon that cannot be used. */
    private fun onUnavailableCouponClick(coupon: KmmCouponModel) {
        // This only logs an event, and only when points are selected and the coupon cannot be
        // combined with points redemption; it changes no state.
        val pointsSelected = (boxLoyaltyPointsSelectedValueInCents ?: 0) > 0
        if (!coupon.isCombinedWithPointsRedemption() && pointsSelected) {
            FirebaseLogger.logEvent("points_selected_for_ineligible_coupon")
        }
    }

    /**Picks an initial payment method based on what the user has chosen before.*/
    internal fun preselectPaymentMethod() {
        // Both values default to empty when nothing was saved; the card PAN is read through the
        // secure store.
        val savedPaymentMethod =
            ISharedPrefsUtils.load("selectedPaymentMethod", "")
        val savedCardPan = ISharedPrefsUtils.loadSecure("selectedCardPan", "")
        // Reads usersCards, edenredPaymentStatus and selectedOrderType, so these must already be
        // assigned; a null prefs makes cash for takeaway false through orFalse.
        selectedPaymentMethod = KmmCheckoutUtils.preselectPaymentMethod(
            savedPaymentMethod, savedCardPan,
            usersCards, shop, cardPaymentStatus, edenredPaymentStatus,
            selectedOrderType, prefs?.isEnableCashForTakeaway.orFalse(),
        )
        FirebaseLogger.logEvent("payment_method_is_${selectedPaymentMethod.identifier()}")
    }

    /** Shows the payment failure dialog, offering to retry the order. */
    internal fun presentWebViewAlert() {
        // The primary action retries the whole order through createOrder.
        showDialog(
            msg = getStringRes(MR.strings.payment_failure),
            title = getStringRes(MR.strings.payment_failure_retry),
            secondaryOnClick = KmmCheckoutViewModelPresentWebViewAlertClosure,
            primaryOnClick = { createOrder() },
        )
    }

    /** Redeems the coupon and removes it from the available coupons. */
    internal fun redeemCoupon(coupon: KmmCouponModel) {
        executeTask {
            // The loader is hidden as the first step of both result branches, so it does not stay
            // visible after success or failure.
            showLoader(true)
            when (val response = couponsRepository.redeemCoupon(coupon.code)) {
                is KmmResult.Success -> {
                    showLoader(false)
                    // Remove the coupon from the available coupon list
                    availableCoupons = ArrayList(availableCoupons.filter { it.couponModel.code != coupon.code })

                    // Redeemed a coupon, show the dialog
                    val dataForDialog = KmmCouponsHelper.prepareDataForClaimCouponDialog(false, coupon)
                    sendEvent(KmmCheckoutFlow.ShowClaimCouponDialog(dataForDialog))
                    FirebaseLogger.logEvent("claim_loyalty_coupon", "screen" to "checkout")
                }
                is KmmResult.Error -> {
                    showLoader(false)

                    // The repository error is given dialog callbacks, one built with this view
                    // model and the coupon, before handleError receives it.
                    val error = response.error.setDialog(
                        secondaryOnClick = KmmCheckoutViewModelRedeemCouponClosure1x2,
                        primaryOnClick = KmmCheckoutViewModelRedeemCouponClosure1x3(this@KmmCheckoutViewModel, coupon)
                    )
                    handleError(error)
                }
            }
        }
    }

    /** Reloads the wallet coupons available for the current cart. */
    internal fun refreshTheCoupons(
        onComplete: (suspend () -> Unit)?,
    ) {
        executeTask {
            // The total sent is getTotalCartPriceWithBags(), not the totalOrderPriceWithDiscounts
            // field, even though the parameter carries that name.
            val request = KmmCheckoutUtils.getCheckoutCouponsRequest(
                cartProducts = cartProducts,
                totalOrderPriceWithDiscounts = getTotalCartPriceWithBags(),
                selectedPaymentMethod = selectedPaymentMethod,
                pointsSelected = (boxLoyaltyPointsSelectedValueInCents ?: 0) > 0,
            )

            when (val response = couponsRepository.getCheckoutWalletCoupons(shop?.collectionType ?: 0, request)) {
                is KmmResult.Success -> {
                    availableCoupons = response.data
                    // onComplete runs only after success; on failure it is handed to both dialog
                    // callbacks instead.
                    onComplete?.invoke()
                }
                is KmmResult.Error -> {
                    val error = response.error.setDialog(
                        secondaryOnClick = KmmCheckoutViewModelRefreshTheCouponsClosure1x1(this@KmmCheckoutViewModel, onComplete),
                        primaryOnClick = KmmCheckoutViewModelRefreshTheCouponsClosure1x2(this@KmmCheckoutViewModel, onComplete),
                    )
                    handleError(error)
                }
            }
        }
    }

    /** Reloads the coupons and keeps the selected coupon only if it is still available. */
    private fun refreshTheCouponsAndCheckTheSelectedCoupon(
        onComplete: (suspend () -> Unit)?,
    ) = refreshTheCoupons {
        // The safe cast yields null for any selection that is not HasCoupon, such as NoCoupon.
        val appliedCoupon = (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon
        if (appliedCoupon == null) {
            onComplete?.invoke()
            return@refreshTheCoupons
        }

        // DFY coupons are kept as selected without looking them up in the refreshed list.
        if (appliedCoupon.isDFY()) {
            onComplete?.invoke()
            return@refreshTheCoupons
        }

        // A match is either the same code, or the same non-null synergy on an entry whose
        // disabledText is empty; if coupon A with synergy S is applied and the list holds enabled
        // coupon B with synergy S, B becomes the selection.
        val checkoutCoupon = availableCoupons.firstOrNull {
            it.couponModel.code == appliedCoupon.code ||
                    (appliedCoupon.synergy != null &&
                            it.couponModel.synergy == appliedCoupon.synergy &&
                            it.couponModel.disabledText.isEmpty())
        }

        // The refreshed model replaces the old one, so later reads see the server's current coupon
        // data; with no match the selection is cleared.
        selectedCoupon = if (checkoutCoupon == null) {
            KmmCoupon.NoCoupon
        } else {
            FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
            KmmCoupon.HasCoupon(checkoutCoupon.couponModel)
        }
        // Every path through this lambda calls onComplete exactly once.
        onComplete?.invoke()
    }

}
