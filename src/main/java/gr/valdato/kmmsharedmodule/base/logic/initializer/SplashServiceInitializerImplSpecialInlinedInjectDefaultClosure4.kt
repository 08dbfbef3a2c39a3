/*
 * Obtains a CouponsRepository through Koin on invoke, choosing the component's own scope when
 * available and the root scope otherwise.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure4(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?) : () -> CouponsRepository {
	override fun invoke(): CouponsRepository {
		val scope = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
		// Qualifier and parameters are passed through unchanged; if no matching definition exists,
		// the Koin exception propagates to whoever invoked this.
		return scope.get(CouponsRepository::class, qualifier, parameters)
	}
}
