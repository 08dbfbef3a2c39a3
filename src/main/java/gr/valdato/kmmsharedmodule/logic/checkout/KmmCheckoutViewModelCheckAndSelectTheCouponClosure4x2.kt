/*
 * Runs the optional onComplete, then hides the model's loader, which therefore stays visible until
 * completion returns.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure4x2(
    private val onComplete: (suspend () -> Unit)?,
    private val model: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        onComplete?.invoke()
        model.showLoader(false)
    }
}
