/*
 * Leaves checkout for the discover screen by posting the GoToDiscover deep link to the view model.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.base.KmmDeepLinkUri

internal class KmmCheckoutViewModelHandleDaasDelayClosure1x1(
    private val viewModel: KmmCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.postDeepLinkUri(KmmDeepLinkUri.GoToDiscover)
    }
}
