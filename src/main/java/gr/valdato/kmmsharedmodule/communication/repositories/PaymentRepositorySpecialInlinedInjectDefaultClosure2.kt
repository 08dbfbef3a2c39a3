/*
 * Supplies the lazy initializer that injects KmmLocalServices into a Koin component, choosing a
 * scope on each call and asking it for the instance with the stored qualifier and parameter
 * definition.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [KmmLocalServices] from the component's scope, or the root scope otherwise.
 */
class PaymentRepositorySpecialInlinedInjectDefaultClosure2(
    internal val thisInject: KoinComponent,
    internal val qualifier: Qualifier?,
    internal val parameters: ParametersDefinition?
) : () -> KmmLocalServices {

    override fun invoke(): KmmLocalServices {
        val component = thisInject
        // A KoinScopeComponent resolves from its own scope, so scoped definitions are reachable;
        // any other component resolves from the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        // The qualifier and parameters are handed through unchanged, null included.
        return scope.get(KmmLocalServices::class, qualifier, parameters)
    }
}
