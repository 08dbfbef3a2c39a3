/*
 * Resolves a ConfigRepository from Koin each time it is invoked. A component that is a
 * KoinScopeComponent supplies its own scope, and any other component falls back to the Koin root
 * scope. The given qualifier and parameter factory are passed through to the lookup unchanged.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KmmSplashViewModelSpecialInlinedInjectDefaultClosure (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :() -> ConfigRepository{
    override fun invoke(): ConfigRepository {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            ConfigRepository::class,
            qualifier,
            parameters
        )
    }
}
