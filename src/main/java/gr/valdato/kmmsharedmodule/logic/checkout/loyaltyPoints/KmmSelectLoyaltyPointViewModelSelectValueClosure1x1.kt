/*
 * Applies a slider value to the view model's state by passing a copy step to updateState; nothing
 * changes when the current state is null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

internal class KmmSelectLoyaltyPointViewModelSelectValueClosure1x1(
    private val model: KmmSelectLoyaltyPointViewModel,
    private val valueInCents: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The invoked value sets the selection and price breakdown, while the redeem text is built
        // from the valueInCents captured at construction.
        model.updateState { oldState ->
            oldState?.copy(
                redeemText =
                    KmmSelectLoyaltyPointUtils.getRedeemText(
                        valueInCents,
                        model.shop.loyaltyPointsToRedeemRate,
                    ),
                selectedValueInCents = value,
                priceBreakDown =
                    KmmSelectLoyaltyPointUtils.getPriceBreakDown(
                        value,
                        model.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                        model.prefs?.cartPrice ?: 0,
                    ),
            )
        }
    }
}
