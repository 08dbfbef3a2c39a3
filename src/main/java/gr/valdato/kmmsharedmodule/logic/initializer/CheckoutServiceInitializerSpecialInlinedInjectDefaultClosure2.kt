/*
 * Resolves a PaymentRepository from Koin when invoked. It takes the component's own scope if it
 * has one, or else the root scope. The qualifier and parameters are passed unchanged to the
 * lookup.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckoutServiceInitializerSpecialInlinedInjectDefaultClosure2(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<PaymentRepository> {
    override fun invoke(): PaymentRepository {
        // A KoinScopeComponent resolves from its own scope. Any other component uses the root
        // scope of the registry.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The lookup runs on every invoke. The Koin definition of PaymentRepository decides
        // whether instances are shared.
        return scope.get(clazz = PaymentRepository::class, qualifier = qualifier, parameters = parameters)
    }
}
