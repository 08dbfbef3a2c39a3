/*
 * Supplies the lazy initializer that injects KmmApiServices into a Koin component: each call picks
 * a Koin scope and asks it for the instance, passing along the stored qualifier and parameter
 * definition.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [KmmApiServices] from the component's scope, or the root scope otherwise.
 */
class PaymentRepositorySpecialInlinedInjectDefaultClosure(
    internal val thisInject: KoinComponent,
    internal val qualifier: Qualifier?,
    internal val parameters: ParametersDefinition?
) : () -> KmmApiServices {

    override fun invoke(): KmmApiServices {
        val component = thisInject
        // A KoinScopeComponent looks up its own scope so definitions bound to that scope can be
        // found; a plain KoinComponent uses the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        // The qualifier and parameters go to the lookup as given, null included.
        return scope.get(KmmApiServices::class, qualifier, parameters)
    }
}
