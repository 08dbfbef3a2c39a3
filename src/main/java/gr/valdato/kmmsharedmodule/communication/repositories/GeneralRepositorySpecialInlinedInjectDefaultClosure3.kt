/*
 * Resolves a BrandsLocalService from Koin on every invocation, using a component, optional
 * qualifier and optional parameter definition captured at construction. Repeated calls can yield
 * the same or new instances, depending on the service's declaration.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.BrandsLocalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier chooses among several BrandsLocalService bindings, and null means the unnamed one.
 */
class GeneralRepositorySpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BrandsLocalService {

    // Resolves from the component's own scope when it has one, otherwise from the root scope
    override fun invoke(): BrandsLocalService {
        // A component that also implements KoinScopeComponent must have a usable scope here,
        // because the root scope is consulted only when the component is not a scope component.
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(BrandsLocalService::class, qualifier, parameters)
    }
}
