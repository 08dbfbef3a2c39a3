/*
 * Builds a state updater that records a chosen slider item as the selection and recomputes the
 * price breakdown from the view model's prefs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem

internal class KmmSelectBankLoyaltyPointsViewModelPerformCheckForSelectionClosure1x1(private val value: KmmSliderItem?, private val viewModel: KmmSelectBankLoyaltyPointsViewModel) : (KmmSelectBankLoyaltyPointsState?) -> KmmSelectBankLoyaltyPointsState? {
    override fun invoke(state: KmmSelectBankLoyaltyPointsState?): KmmSelectBankLoyaltyPointsState? {
        // A null item selects 0. Missing prefs count as a zero cart price and a zero discount. A
        // null state stays null.
        return state?.copy(
            selectedValueInCents = value?.valueInCents ?: 0,
            priceBreakDown = KmmSelectBankLoyaltyPointsUtils.getPriceBreakDown(
                selectedValueInCents = value?.valueInCents ?: 0,
                totalDiscount = viewModel.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                totalCartPrice = viewModel.prefs?.cartPrice ?: 0
            )
        )
    }
}
