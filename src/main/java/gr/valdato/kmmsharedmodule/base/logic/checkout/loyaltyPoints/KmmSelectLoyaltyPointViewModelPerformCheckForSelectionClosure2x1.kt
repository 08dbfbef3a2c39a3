/*
 * Turns a previous screen state into one that reflects a chosen slider item. Its body matches
 * KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure1x1 line for line, taking the
 * shop's redeem rate and the stored discount and cart price from prefs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSliderItem

internal class KmmSelectLoyaltyPointViewModelPerformCheckForSelectionClosure2x1(
  private val value: KmmSliderItem?,
  private val model: KmmSelectLoyaltyPointViewModel
): (KmmSelectLoyaltyPointState?) -> KmmSelectLoyaltyPointState? {
  /**
   * A null state stays null. A null item counts as 0 cents, and missing prefs count as zero
   * discount and zero cart price.
   */
  override fun invoke(state: KmmSelectLoyaltyPointState?): KmmSelectLoyaltyPointState? = (state)?.copy(
        // updates redeem text, selected value and price breakdown for the chosen slider item
        redeemText = KmmSelectLoyaltyPointUtils.getRedeemText(value?.valueInCents ?: 0, model.shop.loyaltyPointsToRedeemRate),
        selectedValueInCents = value?.valueInCents ?: 0,
        priceBreakDown = KmmSelectLoyaltyPointUtils.getPriceBreakDown(
            selectedValueInCents = value?.valueInCents ?: 0,
            model.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0,
            model.prefs?.cartPrice ?: 0
        )
    )
}
