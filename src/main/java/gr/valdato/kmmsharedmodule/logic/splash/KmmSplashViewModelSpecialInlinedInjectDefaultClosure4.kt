/*
 * Returns a GeneralSingleton resolved by Koin at call time. Scoped components resolve from their
 * own scope, while plain KoinComponents resolve from the root scope of their Koin instance. The
 * supplied qualifier and parameters function, each possibly null, are handed to get without
 * change.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.logic.singletons.GeneralSingleton
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KmmSplashViewModelSpecialInlinedInjectDefaultClosure4 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> GeneralSingleton{
    override fun invoke(): GeneralSingleton {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            GeneralSingleton::class,
            qualifier,
            parameters
        )
    }
}
