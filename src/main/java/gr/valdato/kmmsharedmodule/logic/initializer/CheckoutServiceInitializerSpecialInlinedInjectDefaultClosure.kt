/*
 * Resolves a ShopRepository from Koin when invoked. It uses the component's own scope if it has
 * one, or else the root scope. The given qualifier and parameters pass straight through to the
 * lookup.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckoutServiceInitializerSpecialInlinedInjectDefaultClosure(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ShopRepository> {
    override fun invoke(): ShopRepository {
        // A KoinScopeComponent supplies its own scope. Any other component falls back to the root
        // scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Each invoke repeats the lookup. Whether the same instance comes back depends on how
        // ShopRepository is defined in Koin.
        return scope.get(clazz = ShopRepository::class, qualifier = qualifier, parameters = parameters)
    }
}
