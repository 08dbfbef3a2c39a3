/*
 * Lets the user pick how much of the cart to pay with bank loyalty points, capped by the points
 * they hold. init copies the Prefs snapshot into fields and builds the first state: header,
 * maximum discount, slider steps and price breakdown. save and selectValue both pass through
 * performCheckForSelection. When the value is above the cap, it shows a dialog whose action moves
 * the state toward the highest affordable step; otherwise it runs the success callback. save and
 * savePrevious write a conversion step into the shared checkout prefs, so init must run first to
 * load the fields they read.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmSelectBankLoyaltyPointsViewModel(
    override val prefs: Prefs? = ViewModelPrefs.bankLoyaltyPointsBSPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<
    KmmSelectBankLoyaltyPointsViewModel.Prefs,
    KmmSelectBankLoyaltyPointsState,
    KmmSelectBankLoyaltyPointsFlow,
    >() {

    /**
     * Loaded once from prefs in init and then only read, so the state's selected value stays the
     * opening one.
     */
    private var selectedValueInCents = 0
    private var steps: ArrayList<KmmSliderItem> = arrayListOf()
    /**
     * When null, the cap falls back to 0, so any positive selection fails validation.
     */
    private var maximumAllowedStep: KmmCreditCardLoyaltyPoints.ConversionStep? = null

    override fun init() {
        selectedValueInCents = prefs?.selectedValueInCents ?: 0
        maximumAllowedStep = prefs?.maximumAllowedStep
        steps = prefs?.steps?.let { ArrayList(it) } ?: arrayListOf()

        // A stored value of 0 is treated as "nothing chosen" and falls back to the first step. For
        // example, stored 0 with first step 500 prices the breakdown at 500, while the state still
        // reports 0 as selected.
        val initialSelectedValue =
            if ((prefs?.selectedValueInCents ?: 0) == 0) steps.firstOrNull()?.valueInCents ?: 0
            else prefs?.selectedValueInCents ?: 0

        initState(
            KmmSelectBankLoyaltyPointsState(
            headerTitle = getStringRes(
                MR.strings.card_points_selection_title,
                (maximumAllowedStep?.points ?: 0).formatWithDot()
            ),
            maximumDiscountInCents = maximumAllowedStep?.monetaryValue ?: 0,
            selectedValueInCents = selectedValueInCents,
            steps = steps,
            priceBreakDown = KmmSelectBankLoyaltyPointsUtils.getPriceBreakDown(
                selectedValueInCents = initialSelectedValue,
                totalDiscount = prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                totalCartPrice = prefs?.cartPrice ?: 0
            )
        ))
    }

    private fun performCheckForSelection(
        valueInCents: Int,
        onSuccess: ((valueInCents: Int) -> Unit)?,
    ) {
        /**
         * VALIDATION
         * Check if the user has enough points to select this
         * */
        if (valueInCents > (maximumAllowedStep?.monetaryValue ?: 0)) {
            // The dialog action runs only when the user confirms, so the state stays unchanged
            // until then.
            showDialog(
                title = null,
                message = getStringRes(
                    MR.strings.not_enough_points,
                    prefs?.loyaltyName ?: ""
                ),
                action = {
                    // Fall back to the highest step the user can afford
                    updateState(
                        KmmSelectBankLoyaltyPointsViewModelPerformCheckForSelectionClosure1x1(
                            steps.lastOrNull {
                                // Picks the last affordable step, so steps must be in ascending
                                // value order. With steps 500 and 1000 and a cap of 800 this
                                // yields 500; with a cap of 300 it yields null.
                                it.valueInCents <= (maximumAllowedStep?.monetaryValue ?: 0)
                            },
                            this
                        )
                    )
                },
            )
            // Returning here keeps onSuccess from running for an unaffordable value.
            return
        }

        onSuccess?.invoke(valueInCents)
    }

    fun save(
        valueInCents: Int
    ) {
        performCheckForSelection(
            valueInCents = valueInCents,
            onSuccess = {
                ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                    bankLoyaltyPoints = prefs?.conversionSteps?.firstOrNull {
                        // The chosen conversion step is matched by exact monetary value; if no
                        // step has that value, bankLoyaltyPoints is set to null.
                        it.monetaryValue == valueInCents
                    }
                )
                closeEvent()
            }
        )
    }


    /**
     * Restores the step that matches the value stored in prefs, not anything chosen since. A
     * stored 0 with no zero-valued step clears bankLoyaltyPoints to null. Unlike save, it does not
     * close.
     */
    fun savePrevious() = executeTask {
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
            bankLoyaltyPoints = prefs?.conversionSteps?.firstOrNull {
                it.monetaryValue == (prefs?.selectedValueInCents ?: 0)
            }
        )
    }


    /**
     * The whole check runs inside executeTask, and success goes to a closure object built around
     * this view model.
     */
    @Suppress("DEPRECATION_ERROR")
    fun selectValue(
        valueInCents: Int
    ) = executeTask {
        performCheckForSelection(
            valueInCents = valueInCents,
            onSuccess = KmmSelectBankLoyaltyPointsViewModelSelectValueClosure1x1(this@KmmSelectBankLoyaltyPointsViewModel)
        )
    }

    /**
     * Serializable input snapshot shared through ViewModelPrefs.bankLoyaltyPointsBSPrefs. The
     * steps list feeds the slider, while conversionSteps is what save and savePrevious search.
     */
    @Serializable
    data class Prefs(
        val cartPrice: Int = 0,
        val totalDiscountWithoutLoyaltyPoints: Int = 0,
        val selectedValueInCents: Int = 0,
        val steps: ArrayList<KmmSliderItem> = arrayListOf(),
        val conversionSteps: ArrayList<KmmCreditCardLoyaltyPoints.ConversionStep> = arrayListOf(),
        val loyaltyName: String = "",
        val maximumAllowedStep: KmmCreditCardLoyaltyPoints.ConversionStep? = null,
    ): BaseViewModelPrefs {
        /**
         * Clearing empties the shared slot instead of resetting this instance, so the next view
         * model built with the default prefs gets null and all the fallbacks to 0.
         */
        override fun clear() {
            ViewModelPrefs.bankLoyaltyPointsBSPrefs = null
        }
    }
}
