/*
 * Suspending lambda that ignores its coroutine scope and calls updateSections on the model with no
 * arguments.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the checkout sections.
 */
internal class KmmCheckoutViewModelUpdatePrefsListenerClosure1x5(
    private val model: KmmCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.updateSections(*emptyArray())
    }
}
