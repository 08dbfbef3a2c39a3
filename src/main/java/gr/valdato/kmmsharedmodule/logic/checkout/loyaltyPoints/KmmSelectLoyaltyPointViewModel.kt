/*
 * Backs a picker for how many cents of loyalty-point discount to apply at checkout. init reads its
 * inputs from Prefs, which by default comes from ViewModelPrefs.selectLoyaltyPointsBS. It caps the
 * slider at the smaller of the cart-based and points-based limits and builds the first state.
 * selectValue and save both pass through performCheckForSelection, which either shows a dialog
 * that falls back to an allowed step or runs a callback. save writes the accepted value into
 * ViewModelPrefs.checkoutPrefs and closes; savePrevious writes back the value the picker opened
 * with.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.centsToEuros
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.serialization.Serializable

class KmmSelectLoyaltyPointViewModel(
    override val prefs: Prefs? = ViewModelPrefs.selectLoyaltyPointsBS,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmSelectLoyaltyPointViewModel.Prefs, KmmSelectLoyaltyPointState, KmmSelectLoyaltyPointFlow>() {

    /**
     * The two limits are kept apart so performCheckForSelection can tell which one was exceeded
     * and show the matching message.
     */
    private var maxAllowedValueInCentsBasedOnCartPrice: Int = 0
    private var maxAllowedValueInCentsBasedOnUserPoints: Int = 0
    internal var shop: KmmShop = KmmShop()
    private var selectedValueInCents: Int = 0
    private var steps: ArrayList<KmmSliderItem> = arrayListOf()

    override fun init() {
        shop = prefs?.shop ?: KmmShop()
        selectedValueInCents = prefs?.selectedValueInCents ?: 0
        maxAllowedValueInCentsBasedOnCartPrice = prefs?.details?.maxAllowedValueInCentsBasedOnCartPrice ?: 0
        maxAllowedValueInCentsBasedOnUserPoints = prefs?.details?.maxAllowedValueInCentsBasedOnUserPoints ?: 0
        steps = prefs?.details?.steps?.let { ArrayList(it) } ?: arrayListOf()
        
        // Upper bound of the slider: with a cart limit of 500 and a points limit of 300 the bound
        // is 300, and the title shows that amount.
        val sliderTo = min(maxAllowedValueInCentsBasedOnCartPrice,
            maxAllowedValueInCentsBasedOnUserPoints)
        val title = getStringRes(MR.strings.win_up_to_discount, sliderTo.formatWithEuro(includeEuroSymbol = true))
        val message = getStringRes(MR.strings.order_discount_points, shop.loyaltyRuleStepInCentsForRedemption.centsToEuros().toInt(), shop.loyaltyPointsToRedeemRate.formatWithDot())
        val info = getStringRes(MR.strings.boxaki_info_text, (prefs?.userPoints ?: 0).formatWithDot())
        val value = selectedValueInCents
        val slideItems = steps
        val redeemText = KmmSelectLoyaltyPointUtils.getRedeemText(prefs?.selectedValueInCents ?: 0, shop.loyaltyPointsToRedeemRate)
        val priceBD = KmmSelectLoyaltyPointUtils.getPriceBreakDown(prefs?.selectedValueInCents ?: 0, prefs?.totalDiscountWithoutLoyaltyPoints ?: 0, prefs?.cartPrice ?: 0)
        initState(KmmSelectLoyaltyPointState(
            headerTitle = title,
            subtitle = message,
            infoText = info,
            redeemText = redeemText,
            selectedValueInCents = value,
            maxAllowedValueInCents = sliderTo,
            steps = slideItems,
            priceBreakDown = priceBD
        ))
    }

    private fun performCheckForSelection(valueInCents: Int, onSuccess: ((valueInCents: Int) -> (Unit))?){
        // The cart limit is checked first, so a value above both limits gets the cart message.
        // With limits 500 (cart) and 300 (points): 600 gives the cart dialog, 400 the points
        // dialog, and 300 reaches onSuccess.
        if(valueInCents > maxAllowedValueInCentsBasedOnCartPrice){
            // Takes the whole-euro part of the value, multiplies it by the shop's redemption step
            // in cents, and formats the result without a euro symbol.
            val text = (valueInCents.centsToEuros().toInt() * shop.loyaltyRuleStepInCentsForRedemption).formatWithEuro(0, 2, false)
            val message = getStringRes(MR.strings.min_cart_value_for_discount, valueInCents.formatWithEuro(includeEuroSymbol = false), text)
            showDialog(message = message, action = {
                // fall back to the largest step allowed by the cart price
                val selectedStep = steps.findLast { it.valueInCents <= maxAllowedValueInCentsBasedOnCartPrice }
                updateState(KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure1x1(selectedStep, this))
            })
        }else if(valueInCents > maxAllowedValueInCentsBasedOnUserPoints){
            showDialog(message = getStringRes(MR.strings.box_loyalty_points_user_points_error), action = {
                // fall back to the largest step allowed by the user's points
                val selectedStep = steps.findLast { it.valueInCents <= maxAllowedValueInCentsBasedOnUserPoints }
                updateState(KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure2x1(selectedStep, this))
            })
        }else{
            // A null callback means a valid value causes no change at all.
            onSuccess?.invoke(valueInCents)
        }
    }

    fun save(valueInCents: Int) {
        performCheckForSelection(valueInCents) { valueInCentsChecked ->
            ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                boxLoyaltyPoints = valueInCentsChecked
            )
            // The picker closes only after the check passes, so an out-of-range value leaves it
            // open behind the dialog.
            closeEvent()
        }
    }

    fun savePrevious() {
        // Drops any slider change by writing back the opening value, and does not close the
        // picker.
        executeTask {
            ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                boxLoyaltyPoints = prefs?.selectedValueInCents ?: 0
            )
        }
    }

    fun selectValue(valueInCents: Int){
        executeTask {
            // Unlike save, the check runs inside executeTask, and the success closure gets both
            // this view model and the chosen value.
            performCheckForSelection(valueInCents, KmmSelectLoyaltyPointViewModelSelectValueClosure1x1(this@KmmSelectLoyaltyPointViewModel, valueInCents))
        }
    }

    /**
     * All counts default to zero, and a null shop is replaced by KmmShop() in init.
     */
    @Serializable
    data class Prefs(
        val cartPrice: Int = 0,
        val userPoints: Int = 0,
        val totalDiscountWithoutLoyaltyPoints: Int = 0,
        val selectedValueInCents: Int = 0,
        val shop: KmmShop? = null,
        val details: KmmSelectLoyaltyPointState.Details = KmmSelectLoyaltyPointState.Details()
    ): BaseViewModelPrefs {
        override fun clear() {
            // Empties the shared slot, so a view model built later with the default prefs argument
            // starts from zeros.
            ViewModelPrefs.selectLoyaltyPointsBS = null
        }
    }
}
