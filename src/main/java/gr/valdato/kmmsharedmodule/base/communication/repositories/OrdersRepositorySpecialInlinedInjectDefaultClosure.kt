/*
 * Resolves the KmmApiServices dependency from Koin each time it is invoked, using the qualifier
 * and parameter supplier captured at construction.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersRepositorySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmApiServices{

    override fun invoke(): KmmApiServices {
        // either the component's own scope or the root scope
        val injector = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // try to inject with appropriate qualifier
        return injector.get(KmmApiServices::class, qualifier, parameters)
    }
}
