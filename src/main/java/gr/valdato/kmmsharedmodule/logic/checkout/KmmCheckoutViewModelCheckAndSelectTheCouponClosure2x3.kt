package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Refreshes the loyalty section of the checkout, passing on the completion
 * callback to run once the section has been updated.
 */
internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x3(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // The callback is built here but only run by updateLoyaltySection, so onComplete waits
        // until the loyalty section has been refreshed.
        model.updateLoyaltySection(KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x3x1(onComplete, model))
    }
}
