/*
 * Fetches a RewardsRepository from Koin each time it is invoked, resolving against the component's
 * scope or, for plain KoinComponents, the root scope.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.repositories.RewardsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure3(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?) : () -> RewardsRepository {
	override fun invoke(): RewardsRepository {
		val scope = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
		// Resolution is not cached here, so the registered definition decides whether repeated
		// calls share one instance.
		return scope.get(RewardsRepository::class, qualifier, parameters)
	}
}
