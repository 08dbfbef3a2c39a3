/*
 * A function object that yields an OrdersRepository only when invoked, so it can serve as a
 * deferred factory. Nothing is looked up at construction, and every invoke repeats the scope
 * choice and the lookup without caching the result.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [OrdersRepository] from the component's own scope when it has one,
 * otherwise from the Koin root scope.
 */
class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OrdersRepository {

    override fun invoke(): OrdersRepository {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameter factory are passed through unevaluated; a null qualifier
        // targets the unqualified definition.
        return scope.get(OrdersRepository::class, qualifier, parameters)
    }
}
