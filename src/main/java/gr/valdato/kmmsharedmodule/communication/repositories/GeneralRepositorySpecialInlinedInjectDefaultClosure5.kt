/*
 * Resolves a TastesLocalService from Koin on each invocation, using a component, qualifier and
 * parameter definition captured at construction. The lookup is deferred until the function is
 * called, not done when the object is created.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.TastesLocalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * With a null qualifier the default TastesLocalService binding is used, and with null parameters
 * no injection parameters reach its definition.
 */
class GeneralRepositorySpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> TastesLocalService {

    // Resolves from the component's own scope when it has one, otherwise from the root scope
    override fun invoke(): TastesLocalService {
        // A missing TastesLocalService binding in the selected scope makes Koin's get throw at
        // call time; there is no null fallback.
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(TastesLocalService::class, qualifier, parameters)
    }
}
