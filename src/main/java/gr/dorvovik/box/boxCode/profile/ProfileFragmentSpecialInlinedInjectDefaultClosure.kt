/*
 * Resolves a KmmProfileViewModel on demand from the Koin scope tied to the given component,
 * passing the stored qualifier and parameter supplier through unchanged.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class responsible for injecting the KmmProfileViewModel.
 */
class ProfileFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
): () -> KmmProfileViewModel {
    override fun invoke(): KmmProfileViewModel {
        // Each call goes back to the scope, so whether the same instance returns depends on how
        // Koin defines the type.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
