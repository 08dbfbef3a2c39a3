/*
 * Resolves KmmLocalServices from Koin each time it is invoked, choosing the scope the same way as
 * the API-services resolver.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersRepositorySpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmLocalServices {

    override fun invoke(): KmmLocalServices {
        // either the component's own scope or the root scope
        val injector = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // try to inject with appropriate qualifier
        return injector.get(KmmLocalServices::class, qualifier = qualifier, parameters = parameters)
    }
}
