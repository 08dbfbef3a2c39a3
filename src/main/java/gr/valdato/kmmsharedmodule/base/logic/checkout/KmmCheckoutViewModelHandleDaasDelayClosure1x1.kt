/*
 * Plain callback that asks the view model to post the GoToDiscover deep link.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.utils.KmmDeepLinkUri

internal class KmmCheckoutViewModelHandleDaasDelayClosure1x1(private val viewModel: KmmCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.postDeepLinkUri(KmmDeepLinkUri.GoToDiscover)
    }
}
