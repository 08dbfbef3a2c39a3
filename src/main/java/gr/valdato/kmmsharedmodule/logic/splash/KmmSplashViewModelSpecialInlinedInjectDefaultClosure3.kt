/*
 * Fetches a SplashServiceInitializer from Koin whenever this function object is called. The scope
 * is the component's own when it implements KoinScopeComponent; any other KoinComponent uses its
 * Koin root scope. The qualifier and parameter supplier, either of which may be null, are
 * forwarded to get as given.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.logic.initializer.SplashServiceInitializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KmmSplashViewModelSpecialInlinedInjectDefaultClosure3 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> SplashServiceInitializer{
    override fun invoke(): SplashServiceInitializer {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            SplashServiceInitializer::class,
            qualifier,
            parameters
        )
    }
}
