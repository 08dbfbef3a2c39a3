/*
 * Runs the optional suspend completion callback, or does nothing when it is null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelHandleCouponFromDeepLinkClosure2(
    private val onComplete: (suspend () -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        onComplete?.invoke()
    }
}
