/*
 * Suspend callback taking a coroutine scope it ignores; it only runs onComplete, if one is given.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelCheckAndUpdateThePaymentAndShowDialogClosure3(
    private val onComplete: (suspend () -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onComplete?.invoke()
    }
}
