/*
 * Fetches a CouponsRepository from Koin on every invocation, with no caching here; the optional
 * parameters supplier and qualifier go straight to Scope.get, and non-scoped components are served
 * from the root scope.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CouponsRepository {
    override fun invoke(): CouponsRepository = (component as? KoinScopeComponent)?.scope?.get(
        CouponsRepository::class, qualifier, parameters
    ) ?: component.getKoin().scopeRegistry.rootScope.get(
        CouponsRepository::class, qualifier, parameters
    )
}
