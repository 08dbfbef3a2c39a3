/*
 * Lets the user pick how many bank loyalty points to redeem at checkout. `init` copies the
 * starting values from `prefs` into fields and builds the first state: a title with the maximum
 * allowed points, the slider steps and a price breakdown. `selectValue` and `save` both go through
 * `performCheckForSelection`, which blocks amounts above the maximum allowed step. `save` and
 * `savePrevious` write the matching conversion step into the checkout prefs. `init` must run
 * first, because the check reads the fields it sets.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmSelectBankLoyaltyPointsViewModel(
    override var prefs: Prefs? = ViewModelPrefs.bankLoyaltyPointsBSPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmSelectBankLoyaltyPointsViewModel.Prefs, KmmSelectBankLoyaltyPointsState, KmmSelectBankLoyaltyPointsFlow>() {

    /**
     * When this is null the limit counts as 0, so every positive selection fails the check.
     */
    private var maximumAllowedStep: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    private var selectedValueInCents: Int = 0
    /**
     * A copy of `prefs.steps`, searched when the selection is moved back to the highest affordable
     * step.
     */
    private var steps: ArrayList<KmmSliderItem> = arrayListOf()

    //
    // Definitions
    //
    @Serializable
    data class Prefs(
        val cartPrice: Int = 0,
        val totalDiscountWithoutLoyaltyPoints: Int = 0,

        val selectedValueInCents: Int = 0,
        val steps: ArrayList<KmmSliderItem> = arrayListOf(),
        val conversionSteps: ArrayList<KmmCreditCardLoyaltyPoints.ConversionStep> = arrayListOf(),
        val loyaltyName: String = "",
        val maximumAllowedStep: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    ) : BaseViewModelPrefs {
        // Clears only the shared `ViewModelPrefs` slot, not the fields of a view model already
        // built from it.
        override fun clear() {
            ViewModelPrefs.bankLoyaltyPointsBSPrefs = null
        }
    }


    override fun init() {
        selectedValueInCents = prefs?.selectedValueInCents ?: 0
        maximumAllowedStep = prefs?.maximumAllowedStep
        steps = (prefs?.steps?.let { ArrayList(it) } ?: arrayListOf())
        // A stored selection of 0 means nothing is chosen yet, so the breakdown uses the first
        // step instead. For example, with steps 500 and 1000 and a stored 0, the breakdown is for
        // 500, while `selectedValueInCents` in the state stays 0.
        val sliderValue = if ((prefs?.selectedValueInCents ?: 0) == 0) {
            steps.firstOrNull()?.valueInCents ?: 0
        } else {
            prefs?.selectedValueInCents ?: 0
        }

        initState(
            KmmSelectBankLoyaltyPointsState(
                formattedTitle = getStringRes(
                    MR.strings.card_points_selection_title,
                    formatWithDot(maximumAllowedStep?.points ?: 0)
                ),
                stepValueInCents = maximumAllowedStep?.monetaryValue ?: 0,
                selectedValueInCents = selectedValueInCents,
                steps = steps,
                priceBreakDown = KmmSelectBankLoyaltyPointsUtils.getPriceBreakDown(
                    sliderValue,
                    prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                    prefs?.cartPrice ?: 0
                )
            )
        )
    }

    fun save(valueInCents: Int) {
        performCheckForSelection(valueInCents) {
            // Finds the conversion step whose `monetaryValue` equals the chosen cents. If none
            // matches, it stores null and clears any earlier choice. `copy` keeps the other
            // checkout fields.
            ViewModelPrefs.checkoutPrefs =
                (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                    bankLoyaltyPoints = prefs?.conversionSteps?.firstOrNull { it.monetaryValue == valueInCents }
                )
            // Reached only when the check passes, so a rejected value leaves the selection open.
            closeEvent()
        }
    }

    /**
     * Restores the choice that was stored in `prefs` when the selection opened, ignoring any value
     * picked since.
     */
    fun savePrevious() {
        executeTask {
            ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs
                ?: KmmCheckoutViewModel.Prefs()).copy(
                bankLoyaltyPoints = prefs?.conversionSteps?.firstOrNull { it.monetaryValue == (prefs?.selectedValueInCents ?: 0) }
            )
        }
    }

    /**
     * Runs the check inside `executeTask`, and the closure receives the value only if the check
     * passes.
     */
    fun selectValue(valueInCents: Int) {
        executeTask {
            performCheckForSelection(
                valueInCents,
                KmmSelectBankLoyaltyPointsViewModelSelectValueClosure1x1(this@KmmSelectBankLoyaltyPointsViewModel)
            )
        }
    }

    private fun performCheckForSelection(
        valueInCents: Int,
        onSuccess: ((Int) -> Unit)?
    ) {
        // The comparison is strict, so a value equal to the limit passes. With a limit of 1000,
        // 1000 is accepted and 1500 shows the dialog.
        if (valueInCents > (maximumAllowedStep?.monetaryValue ?: 0)) {
            showDialog(
                null,
                description = getStringRes(
                    MR.strings.not_enough_points,
                    prefs?.loyaltyName ?: ""
                ),
                onConfirm = {
                    // Snap the slider back to the highest step the available points allow
                    updateState(
                        KmmSelectBankLoyaltyPointsViewModelPerformCheckForSelectionClosure1x1(
                            steps.findLast { (it.valueInCents ?: 0) <= (maximumAllowedStep?.monetaryValue ?: 0) },
                            this@KmmSelectBankLoyaltyPointsViewModel
                        )
                    )
                }
            )
            // Stops here so `onSuccess` never runs for a value over the limit.
            return
        }

        onSuccess?.invoke(valueInCents)
    }

}
