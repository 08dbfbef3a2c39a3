/*
 * A callback that receives a selected slider value and pushes a state update through the view
 * model, so the selected value and the price breakdown follow that value.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints

internal class KmmSelectLoyaltyPointViewModelSelectValueClosure1x1(
  private val model: KmmSelectLoyaltyPointViewModel,
  private val valueInCents: Int
): (Int) -> Unit {
  override fun invoke(
        selectedValue: Int
    ) {
        // The redeem text comes from the valueInCents captured at construction, while the selected
        // value and breakdown use selectedValue. A null state is left null.
        model.updateState { state: KmmSelectLoyaltyPointState?->
            state?.copy(
                redeemText = KmmSelectLoyaltyPointUtils.getRedeemText(valueInCents, model.shop.loyaltyPointsToRedeemRate),
                selectedValueInCents = selectedValue,
                priceBreakDown = KmmSelectLoyaltyPointUtils.getPriceBreakDown(selectedValue, model.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0, model.prefs?.cartPrice ?: 0)
            )
        }
    }
}
