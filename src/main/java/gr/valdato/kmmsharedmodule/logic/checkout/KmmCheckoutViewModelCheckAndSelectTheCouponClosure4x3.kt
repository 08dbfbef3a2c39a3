/*
 * Triggers a loyalty-section update on the model, supplying a block that awaits onComplete before
 * hiding the loader.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure4x3(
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
