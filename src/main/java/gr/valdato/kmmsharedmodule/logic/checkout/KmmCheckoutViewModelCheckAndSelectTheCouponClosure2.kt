/*
 * Suspend callback that runs the optional completion handler, or nothing if null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelCheckAndSelectTheCouponClosure2(
    private val onComplete: (suspend () -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        onComplete?.invoke()
    }
}
