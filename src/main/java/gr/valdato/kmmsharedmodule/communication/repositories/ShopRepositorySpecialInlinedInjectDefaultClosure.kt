/*
 * Supplies a `KmmApiServices` on demand through Koin. A component that has its own scope resolves
 * from that scope; any other component resolves from the root scope. The qualifier and parameter
 * definition given at construction are passed to every lookup.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves KmmApiServices from the component's own scope, or the root scope otherwise
class ShopRepositorySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> KmmApiServices {
    /**
     * Each call performs a new lookup. Whether it returns a shared or a new instance depends on
     * how `KmmApiServices` is declared in Koin.
     */
    override fun invoke(): KmmApiServices {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin's `get` throws if no matching definition exists in the chosen scope.
        return scope.get(KmmApiServices::class, qualifier, function)
    }
}
