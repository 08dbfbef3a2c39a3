/*
 * Adapts an optional completion callback into a suspend function that takes a coroutine scope and
 * ignores it.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure2(
    private val onComplete: (suspend () -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When no callback was given, the call does nothing.
        onComplete?.invoke()
    }
}
