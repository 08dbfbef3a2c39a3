/*
 * Composable content that renders CheckoutScreenView for the checkout state captured at
 * construction. The fragment's view model is passed as the screen's intents receiver.
 */
package gr.dorvovik.box.boxCode.checkout

import androidx.compose.runtime.Composable
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

internal class CheckoutFragmentOnUpdateStateClosure19(private val state: KmmCheckoutState, private val fragment: CheckoutFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CheckoutScreenView(
            state = state,
            intents = fragment.viewModel
        )
    }
}
