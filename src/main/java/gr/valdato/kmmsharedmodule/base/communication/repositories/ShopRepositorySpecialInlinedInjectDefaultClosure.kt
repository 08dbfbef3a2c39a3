/*
 * Resolves a KmmApiServices instance from Koin each time it is invoked, so it can be passed
 * wherever a () -> KmmApiServices provider is expected.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopRepositorySpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> KmmApiServices {
    override operator fun invoke(): KmmApiServices {
        // A component that owns its own Koin scope resolves from that scope; any other component
        // falls back to the root scope of its Koin instance.
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope

        // A null qualifier selects the unnamed definition, and the parameters lambda is handed to
        // Koin without being evaluated here.
        return scope.get(
            clazz = KmmApiServices::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
