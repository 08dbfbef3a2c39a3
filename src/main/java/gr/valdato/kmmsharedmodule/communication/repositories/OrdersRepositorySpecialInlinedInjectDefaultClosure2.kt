/*
 * Looks up KmmLocalServices in Koin on every call. It chooses the caller's scope in the same way
 * as the API-services resolver.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices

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
        // A scoped component uses its own scope. Otherwise the lookup uses the global root scope
        // from getKoin().
        val koinScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier selects the unqualified binding. The parameters factory, if given,
        // supplies constructor arguments to that definition.
        return koinScope.get(KmmLocalServices::class, qualifier, parameters)
    }
}
