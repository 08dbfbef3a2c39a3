/*
 * Builds the next loyalty-point state from a chosen slider item, whose cents (0 when the item is
 * null) set the selection, redeem text and price breakdown.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem

internal class KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure1x1(
    private val value: KmmSliderItem?,
    private val model: KmmSelectLoyaltyPointViewModel,
) : (KmmSelectLoyaltyPointState?) -> KmmSelectLoyaltyPointState? {
    override fun invoke(oldState: KmmSelectLoyaltyPointState?): KmmSelectLoyaltyPointState? {
        // Null old state stays null; e.g. 500 cents, 200 discount, 3000 cart gives a 700 discount
        // label and 3000 minus 700 as total.
        return oldState?.copy(
            selectedValueInCents = value?.valueInCents ?: 0,
            redeemText =
                KmmSelectLoyaltyPointUtils.getRedeemText(
                    value?.valueInCents ?: 0,
                    model.shop.loyaltyPointsToRedeemRate,
                ),
            priceBreakDown =
                KmmSelectLoyaltyPointUtils.getPriceBreakDown(
                    value?.valueInCents ?: 0,
                    model.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
                    model.prefs?.cartPrice ?: 0,
                ),
        )
    }
}
