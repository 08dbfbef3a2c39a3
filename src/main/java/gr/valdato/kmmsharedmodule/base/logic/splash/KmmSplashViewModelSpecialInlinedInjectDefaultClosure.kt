/*
 * Zero-argument provider that resolves a ConfigRepository from Koin on every call and keeps no
 * copy of the result.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.communication.repositories.ConfigRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KmmSplashViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<ConfigRepository>(0), Function0<ConfigRepository> {
    override fun invoke(): ConfigRepository {
        // A KoinScopeComponent is looked up in its own scope, and any other component uses its
        // Koin root scope. The qualifier and parameters are passed through unchanged, whether null
        // or not.
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
