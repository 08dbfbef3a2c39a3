/*
 * Maps an old loyalty-point state to a new one for a picked slider item; its cents, or 0 when the
 * item is null, drive the selection, redeem text and price breakdown.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem

internal class KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure2x1(
    private val value: KmmSliderItem?,
    private val model: KmmSelectLoyaltyPointViewModel,
) : (KmmSelectLoyaltyPointState?) -> KmmSelectLoyaltyPointState? {
    override fun invoke(oldState: KmmSelectLoyaltyPointState?): KmmSelectLoyaltyPointState? {
        // Returns null for a null old state; missing prefs count discount and cart price as 0.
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
