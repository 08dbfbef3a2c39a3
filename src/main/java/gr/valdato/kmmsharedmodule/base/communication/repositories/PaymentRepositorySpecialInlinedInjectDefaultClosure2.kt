/*
 * Function object that looks up KmmLocalServices from Koin on each invocation, choosing the
 * component's scope if it is a scope component and the root scope if not. The qualifier and
 * parameters are fixed at construction and forwarded to every lookup.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentRepositorySpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmLocalServices {
    /**
     * Invokes `get` operation on scope.
     * @return the requested instance as [KmmLocalServices]
     */
    override fun invoke(): KmmLocalServices {
        // Resolving in the component's scope makes scoped bindings reachable; plain components
        // only see the root scope.
        val scope = if (component is KoinScopeComponent)
            component.scope
        else
            component.getKoin().scopeRegistry.rootScope
        // The lookup fails with a Koin exception when no matching KmmLocalServices definition
        // exists for the given qualifier.
        return scope.get(KmmLocalServices::class, qualifier, parameters)
    }
}
