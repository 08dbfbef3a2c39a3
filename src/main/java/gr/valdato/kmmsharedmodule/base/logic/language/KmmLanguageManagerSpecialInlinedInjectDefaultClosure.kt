/*
 * A function object that hands out a ConfigRepository from Koin each time it is invoked, which
 * lets it serve as a lazy supplier.
 */
package gr.valdato.kmmsharedmodule.base.logic.language

import gr.valdato.kmmsharedmodule.base.communication.repositories.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ConfigRepository] from the component's own scope, or from the root scope otherwise.
 */
class KmmLanguageManagerSpecialInlinedInjectDefaultClosure(private val component: KoinComponent,
                             private val qualifier: Qualifier?,
                             private val function: (() -> ParametersHolder)?) : () -> ConfigRepository {

    /**
     * Nothing is cached here, so the scope is chosen and the lookup is run again on every call.
     */
    override fun invoke(): ConfigRepository {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and the parameter supplier pass straight to Koin. If no matching
        // definition is registered, Koin's get throws instead of returning null.
        return scope.get(ConfigRepository::class, qualifier, function)
    }
}
