/*
 * Asks the model to update the loyalty section, handing it a block that runs onComplete and then
 * hides the loader.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure4x1(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {
    override fun invoke() {
        model.updateLoyaltySection {
            onComplete?.invoke()
            model.showLoader(false)
        }
    }
}
