/*
 * Wraps a ConfigRepository lookup in a no-argument function so callers can defer it. The choice
 * between the component's own scope and the root scope is made again on each invoke, and no result
 * is kept, so every call asks Koin afresh.
 */
package gr.valdato.kmmsharedmodule.logic.language

import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ConfigRepository] from the component's own scope when it has one,
 * otherwise from the Koin root scope.
 */
class KmmLanguageManagerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConfigRepository {

    override fun invoke(): ConfigRepository {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ConfigRepository::class, qualifier, parameters)
    }
}
