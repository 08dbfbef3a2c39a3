/*
 * Supplies a KmmApiServices instance from Koin each time it is invoked, using the qualifier and
 * the optional parameters factory captured at construction.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [KmmApiServices] from the component's own scope, or from the root scope otherwise.
 */
class CouponsRepositorySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmApiServices {
    override fun invoke(): KmmApiServices {
        // A component that implements KoinScopeComponent resolves from its own scope; any other
        // component falls back to the root scope of its Koin instance.
        with((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope) {
            return get(qualifier = qualifier, parameters = parameters)
        }
    }
}
