/*
 * Suspend callback that only forwards to onComplete, doing nothing when it is null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelHandleCouponFromDeepLinkClosure2x3(
    private val onComplete: (suspend () -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        onComplete?.invoke()
    }
}
