/*
 * Resolves a GeneralRepository from the Koin scope of the given component when invoked, passing
 * through the optional qualifier and parameters.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BottomNavigationActivitySpecialInlinedInjectDefaultClosure2(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> GeneralRepository {
    override fun invoke(): GeneralRepository {
        // Each call repeats the lookup; whether it returns a shared instance depends on how the
        // repository is declared in Koin.
        return callbacks.getKoinScope().get(
                GeneralRepository::class,
                qualifier,
                parameters
        )
    }
}
