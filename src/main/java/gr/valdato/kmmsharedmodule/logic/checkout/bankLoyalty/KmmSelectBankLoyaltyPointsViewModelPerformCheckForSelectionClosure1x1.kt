/*
 * Builds the state update that runs when a slider item is picked: it stores the item's cents as
 * the selection and rebuilds the price breakdown from the view model's prefs.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.communication.domain.KmmSliderItem

internal class KmmSelectBankLoyaltyPointsViewModelPerformCheckForSelectionClosure1x1(
    private val value: KmmSliderItem?,
    private val model: KmmSelectBankLoyaltyPointsViewModel
) : (KmmSelectBankLoyaltyPointsState?) -> KmmSelectBankLoyaltyPointsState? {
    override fun invoke(
        currentState: KmmSelectBankLoyaltyPointsState?
    ): KmmSelectBankLoyaltyPointsState? {
        // When there is no current state, no update happens and null is returned.
        val state = currentState ?: return null
        // A null item counts as zero cents, and missing prefs also fall back to zero. The
        // breakdown then shows only the cart total and the discount that already exists.
        val selectedValue: Int = value?.valueInCents ?: 0
        // This holds the same value as selectedValue, so the stored selection and the breakdown
        // always agree.
        val alwaysNotNull: Int = value?.valueInCents ?: 0
        val alwaysNotNullPrefs: Int = model.prefs?.totalDiscountWithoutLoyaltyPoints ?: 0
        val cartPrice: Int = model.prefs?.cartPrice ?: 0
        return state.copy(
            selectedValueInCents = selectedValue,
            priceBreakDown = KmmSelectBankLoyaltyPointsUtils.getPriceBreakDown(
                selectedValueInCents = alwaysNotNull,
                totalDiscount = alwaysNotNullPrefs,
                totalCartPrice = cartPrice
            )
        )
    }
}
