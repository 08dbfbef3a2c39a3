/*
 * Resolves a GeneralRepository from Koin when invoked, using the component's own scope if it has
 * one and otherwise the root scope of the component's Koin instance.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.repositories.GeneralRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?) : () -> GeneralRepository {
	override fun invoke(): GeneralRepository {
		val scope = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
		// Looks the type up again on every call; an unregistered type makes Koin throw to the
		// caller.
		return scope.get(GeneralRepository::class, qualifier, parameters)
	}
}
