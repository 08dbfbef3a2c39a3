/*
 * Lazily resolves a CuisineLocalService from Koin: holding this object costs nothing, and each
 * call to invoke performs the lookup with the qualifier and parameter supplier fixed at
 * construction.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.CuisineLocalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GeneralRepositorySpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CuisineLocalService> {
    override fun invoke(): CuisineLocalService {
        // A component that carries its own scope resolves there; any other component falls back to
        // the root scope of its Koin instance.
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(CuisineLocalService::class, qualifier, parameters)
    }

}
