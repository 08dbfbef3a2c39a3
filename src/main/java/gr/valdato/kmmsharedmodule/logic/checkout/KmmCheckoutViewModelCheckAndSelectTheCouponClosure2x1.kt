/*
 * Plain callback that starts model.updateLoyaltySection. The block it passes runs the optional
 * onComplete first and then hides the loader.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x1(private val model: KmmCheckoutViewModel, private val onComplete: (suspend () -> Unit)?) : () -> Unit {
    override fun invoke() {
        model.updateLoyaltySection {
            onComplete?.invoke()
            model.showLoader(false)
        }
    }
}
