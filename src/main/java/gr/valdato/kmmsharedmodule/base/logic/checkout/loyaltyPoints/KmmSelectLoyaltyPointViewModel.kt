/*
 * Backs a loyalty-point redemption slider in checkout. init copies the limits, slider steps and
 * shop from the Prefs passed in through ViewModelPrefs.selectLoyaltyPointsBS and builds the first
 * state. selectValue and save both go through performCheckForSelection. It rejects a value above
 * the cart-price cap or the user-points cap with a dialog whose accept action moves the state to
 * an allowed step. save writes an accepted value into the checkout prefs and closes, while
 * savePrevious writes back the value the screen opened with; init must run first because the caps
 * start at zero.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.centsToEuros
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro

import kotlin.coroutines.CoroutineContext
import kotlin.math.min

import kotlinx.serialization.Serializable

class KmmSelectLoyaltyPointViewModel(
    override var prefs: Prefs? = ViewModelPrefs.selectLoyaltyPointsBS,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<Prefs, KmmSelectLoyaltyPointState, KmmSelectLoyaltyPointFlow>() {

    /**
     * Input bundle for this screen, with amounts in cents; clear() empties the shared
     * ViewModelPrefs slot, not this instance.
     */
    @Serializable
    data class Prefs(
        val cartPrice: Int = 0,
        val userPoints: Int = 0,
        val totalDiscountWithoutLoyaltyPoints: Int = 0,
        val selectedValueInCents: Int = 0,
        val shop: KmmShop? = null,
        val details: KmmSelectLoyaltyPointState.Details = KmmSelectLoyaltyPointState.Details()
    ) : BaseViewModelPrefs {
        override fun clear() {
            ViewModelPrefs.selectLoyaltyPointsBS = null
        }
    }

    internal var shop = KmmShop()
    private var steps = ArrayList<KmmSliderItem>()
    /**
     * Until init runs, both caps stay 0, so performCheckForSelection rejects every positive value.
     */
    private var maxAllowedValueInCentsBasedOnCartPrice = 0
    private var maxAllowedValueInCentsBasedOnUserPoints = 0
    private var selectedValueInCents = 0

    override fun init() {
        shop = prefs?.shop ?: KmmShop()
        selectedValueInCents = prefs?.selectedValueInCents ?: 0
        maxAllowedValueInCentsBasedOnCartPrice =
            prefs?.details?.maxAllowedValueInCentsBasedOnCartPrice ?: 0
        maxAllowedValueInCentsBasedOnUserPoints =
            prefs?.details?.maxAllowedValueInCentsBasedOnUserPoints ?: 0
        steps = ArrayList(prefs?.details?.steps.orEmpty())

        // The effective cap is the tighter of the two limits: a cart cap of 500 and a points cap
        // of 300 give 300, used for both the header text and the slider maximum.
        val maxValue = min(maxAllowedValueInCentsBasedOnCartPrice, maxAllowedValueInCentsBasedOnUserPoints)

        initState(
            KmmSelectLoyaltyPointState(
                headerTitle = getStringRes(MR.strings.win_up_to_discount, maxValue.formatWithEuro(isPlus = true)),
                subtitle = getStringRes(
                    MR.strings.order_discount_points,
                    centsToEuros(shop.loyaltyRuleStepInCentsForRedemption).toInt(),
                    shop.loyaltyPointsToRedeemRate.formatWithDot()
                ),
                infoText = getStringRes(
                    MR.strings.boxaki_info_text,
                    (prefs?.userPoints ?: 0).formatWithDot()
                ),
                redeemText = KmmSelectLoyaltyPointUtils.getRedeemText(
                    prefs?.selectedValueInCents ?: 0,
                    shop.loyaltyPointsToRedeemRate
                ),
                selectedValueInCents = selectedValueInCents,
                maxAllowedValueInCents = maxValue,
                steps = steps,
                priceBreakDown = KmmSelectLoyaltyPointUtils.getPriceBreakDown(
                    selectedValueInCents = prefs?.selectedValueInCents ?: 0,
                    totalDiscount = prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                    totalCartPrice = prefs?.cartPrice ?: 0
                ),
            )
        )
    }

    /**
     * The cart-price check runs first, so a value above both caps shows only the cart-price
     * dialog. Both comparisons are strict, so a value equal to a cap passes. onSuccess runs
     * synchronously, and only when the value is within both caps.
     */
    private fun performCheckForSelection(valueInCents: Int, onSuccess: ((value: Int) -> Unit)?) {
        if (valueInCents > maxAllowedValueInCentsBasedOnCartPrice) {
            showDialog(
                description = getStringRes(
                    MR.strings.min_cart_value_for_discount,
                    valueInCents.formatWithEuro(isPlus = false),
                    (centsToEuros(valueInCents).toInt() * shop.loyaltyRuleStepInCentsForRedemption)
                        .formatWithEuro(0, 2, false)
                ),
                onAccept = {
                    // Fall back to the largest step the cart price allows
                    updateState(
                        KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure1x1(
                            steps.lastOrNull {
                                // lastOrNull returns the last matching step in list order, so this
                                // is the highest step only if steps are stored in ascending order;
                                // if no step fits, null goes to the closure.
                                it.valueInCents <= maxAllowedValueInCentsBasedOnCartPrice
                            }, this
                        )
                    )
                },
            )
        } else if (valueInCents > maxAllowedValueInCentsBasedOnUserPoints) {
            showDialog(
                description = getStringRes(MR.strings.box_loyalty_points_user_points_error),
                onAccept = {
                    // Fall back to the largest step the user's points allow
                    updateState(
                        KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure2x1(steps.lastOrNull {
                            it.valueInCents <= maxAllowedValueInCentsBasedOnUserPoints
                        }, this)
                    )
                },
            )
        } else {
            onSuccess?.invoke(valueInCents)
        }
    }

    fun save(valueInCents: Int) {
        // Runs on the caller's context, not through executeTask; copy keeps the other checkout
        // fields and starts from default Prefs when none exist.
        performCheckForSelection(valueInCents) { value ->
            ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs
                ?: KmmCheckoutViewModel.Prefs()).copy(
                boxLoyaltyPoints = value
            )
            // Reached only after the check passes, so a rejected value leaves the screen open with
            // its dialog.
            closeEvent()
        }
    }

    fun savePrevious() {
        executeTask {
            // Writes the value from prefs rather than the current field, restoring the selection
            // the screen was opened with.
            ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs
                ?: KmmCheckoutViewModel.Prefs()).copy(
                boxLoyaltyPoints = prefs?.selectedValueInCents ?: 0
            )
        }
    }

    fun selectValue(valueInCents: Int) {
        // The check runs inside executeTask, and the success handler receives this view model
        // together with the requested value.
        executeTask {
            performCheckForSelection(
                valueInCents,
                KmmSelectLoyaltyPointViewModelSelectValueClosure1x1(this@KmmSelectLoyaltyPointViewModel, valueInCents)
            )
        }
    }
}
