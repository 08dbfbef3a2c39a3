/*
 * Resolves a GeneralRepository from Koin on each call, looking in the component's own scope when
 * it is a KoinScopeComponent and otherwise in the root scope, with the given qualifier and
 * parameters passed through unchanged.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GeneralRepository {
    override fun invoke(): GeneralRepository = (component as? KoinScopeComponent)?.scope?.get(
        GeneralRepository::class, qualifier, parameters
    ) ?: component.getKoin().scopeRegistry.rootScope.get(
        GeneralRepository::class, qualifier, parameters
    )
}
