/*
 * Function object that resolves KmmApiServices from Koin each time it is invoked. It uses the
 * component's own scope when it has one and the root scope otherwise. The qualifier and parameter
 * supplier are captured at construction and passed on unchanged on every call.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentRepositorySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmApiServices {
    /**
     * Invokes `get` operation on scope.
     * @return the requested instance as [KmmApiServices]
     */
    override fun invoke(): KmmApiServices {
        // A scope component resolves inside its own scope, so scoped definitions are visible; any
        // other component falls back to the global root scope.
        val scope = if (component is KoinScopeComponent)
            component.scope
        else
            component.getKoin().scopeRegistry.rootScope
        // Koin throws if no definition matches this type and qualifier; whether repeated calls
        // share an instance depends on how the definition is declared.
        return scope.get(KmmApiServices::class, qualifier, parameters)
    }
}
