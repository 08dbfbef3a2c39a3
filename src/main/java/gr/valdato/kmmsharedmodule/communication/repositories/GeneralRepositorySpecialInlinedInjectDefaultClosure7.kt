/*
 * Wraps a Koin lookup of DrinksLocalService as a no-argument function, so the service is resolved
 * only when invoke runs, using the stored qualifier and optional parameter supplier.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.DrinksLocalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GeneralRepositorySpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DrinksLocalService> {
    override fun invoke(): DrinksLocalService {
        // Scope choice: a KoinScopeComponent uses its own scope, so scoped definitions are
        // visible; otherwise the global root scope is searched.
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(DrinksLocalService::class, qualifier, parameters)
    }
}
