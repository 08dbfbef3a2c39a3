/*
 * Resolves the unavailable-coupons view model from the component's Koin scope, through a deferred
 * factory whose lookup runs only when invoked.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UnAvailableCouponsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmUnavailableCouponsViewModel {
    /**
     * Each call does a new lookup, and a null qualifier requests the unqualified definition.
     */
    override fun invoke() = callbacks.getKoinScope().get<KmmUnavailableCouponsViewModel>(qualifier, parameters)
}
