/*
 * Resolves a CuisineLocalService from Koin whenever the function is invoked, using the stored
 * component to choose between its own scope and the root scope.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.services.CuisineLocalService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GeneralRepositorySpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CuisineLocalService {
    override fun invoke(): CuisineLocalService {
        val scope: Scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        // qualifier and parameters go straight to Scope.get, which uses them to pick a named
        // definition and to build constructor arguments.
        return scope.get(CuisineLocalService::class, qualifier, parameters)
    }
}
