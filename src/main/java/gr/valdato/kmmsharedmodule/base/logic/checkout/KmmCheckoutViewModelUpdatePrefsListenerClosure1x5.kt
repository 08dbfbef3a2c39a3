/*
 * Adapts the view model's section refresh into a suspend lambda that takes a coroutine scope; the
 * scope is ignored.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelUpdatePrefsListenerClosure1x5(
    private val viewModel: KmmCheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateSections()
    }
}
