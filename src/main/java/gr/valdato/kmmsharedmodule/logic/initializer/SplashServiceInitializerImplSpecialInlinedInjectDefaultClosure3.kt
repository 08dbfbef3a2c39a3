/*
 * Provides a RewardsRepository by asking Koin, preferring the scope of the component when it is a
 * KoinScopeComponent and using the root scope of its Koin instance when that cast yields null.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.RewardsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RewardsRepository {
    override fun invoke(): RewardsRepository = (component as? KoinScopeComponent)?.scope?.get(
        RewardsRepository::class, qualifier, parameters
    ) ?: component.getKoin().scopeRegistry.rootScope.get(
        RewardsRepository::class, qualifier, parameters
    )
}
