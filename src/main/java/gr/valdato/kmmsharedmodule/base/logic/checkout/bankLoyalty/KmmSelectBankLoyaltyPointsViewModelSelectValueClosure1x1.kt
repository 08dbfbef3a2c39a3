/*
 * Handles a raw cent value chosen on the slider by pushing a state update through the view model.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

internal class KmmSelectBankLoyaltyPointsViewModelSelectValueClosure1x1(private val viewModel: KmmSelectBankLoyaltyPointsViewModel): (Int) -> Unit {
    override fun invoke(value: Int) {
        // Performs the same recomputation as the slider-item closure, with a non-null value.
        // Absent prefs count as zero, and a null state is left null.
        viewModel.updateState { state ->
            state?.copy(
                selectedValueInCents = value,
                priceBreakDown = KmmSelectBankLoyaltyPointsUtils.getPriceBreakDown(
                    selectedValueInCents = value,
                    totalDiscount = viewModel.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                    totalCartPrice = viewModel.prefs?.cartPrice ?: 0
                )
            )
        }
    }
}
