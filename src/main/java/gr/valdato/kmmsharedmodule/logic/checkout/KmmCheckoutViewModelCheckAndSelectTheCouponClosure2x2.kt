/*
 * Suspending completion step that runs the optional onComplete, then calls showLoader(false). The
 * loader stays visible until onComplete returns.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure2x2(private val onComplete: (suspend () -> Unit)?, private val model: KmmCheckoutViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        onComplete?.invoke()
        model.showLoader(false)
    }
}
