/*
 * Does the same update as the selection closure, but starts from a raw cent value. It goes through
 * the view model's updateState so the selection and the breakdown change together.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

internal class KmmSelectBankLoyaltyPointsViewModelSelectValueClosure1x1(
    private val model: KmmSelectBankLoyaltyPointsViewModel
) : (Int) -> Unit {
    // Applies the selected value and recomputes the price breakdown.
    override fun invoke(value: Int) {
        // A null current state stays null, and missing prefs fall back to zero for both the
        // discount and the cart price.
        model.updateState { currentState ->
            currentState?.let { state ->
                val totalDiscount = model.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0
                val totalCartPrice = model.prefs?.cartPrice ?: 0
                state.copy(
                    selectedValueInCents = value,
                    priceBreakDown = KmmSelectBankLoyaltyPointsUtils.getPriceBreakDown(
                        selectedValueInCents = value,
                        totalDiscount = totalDiscount,
                        totalCartPrice = totalCartPrice
                    )
                )
            }
        }
    }

}
