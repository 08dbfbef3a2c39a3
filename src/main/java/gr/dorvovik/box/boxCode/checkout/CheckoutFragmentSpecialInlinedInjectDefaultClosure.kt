/*
 * Deferred resolver for KmmCheckoutViewModel. Each call looks the view model up in the Koin scope
 * of the given component, passing the optional qualifier and parameters supplier straight through.
 */
package gr.dorvovik.box.boxCode.checkout

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the checkout view model from the Koin scope of the given component
class CheckoutFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> KmmCheckoutViewModel {
    /**
     * Nothing is cached here; every invocation does a fresh scope lookup.
     */
    override fun invoke(): KmmCheckoutViewModel {
        return callbacks.getKoinScope().get(KmmCheckoutViewModel::class, qualifier, function)
    }
}
