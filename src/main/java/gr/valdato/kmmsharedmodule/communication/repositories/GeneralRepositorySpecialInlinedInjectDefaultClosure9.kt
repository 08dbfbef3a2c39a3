/*
 * Produces a QuickFilterLocalService on demand by querying Koin at each invoke, so callers can
 * hold this function and trigger the lookup later with the captured qualifier and parameters.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.QuickFilterLocalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GeneralRepositorySpecialInlinedInjectDefaultClosure9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<QuickFilterLocalService> {
    override fun invoke(): QuickFilterLocalService {
        // Resolution order: the component's own scope when it implements KoinScopeComponent,
        // otherwise the root scope registered with its Koin instance.
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(QuickFilterLocalService::class, qualifier, parameters)
    }
}
