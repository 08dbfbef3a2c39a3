/*
 * Resolves KmmApiServices from Koin each time it is invoked. It uses the component's own scope
 * when it has one and the root scope otherwise.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersRepositorySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmApiServices {

    override fun invoke(): KmmApiServices {
        // A KoinScopeComponent resolves from its own scope. Any other component falls back to the
        // root scope of its Koin instance.
        val koinScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters go straight to Koin. When no matching definition exists,
        // Koin throws instead of returning null.
        return koinScope.get(KmmApiServices::class, qualifier, parameters)
    }
}
