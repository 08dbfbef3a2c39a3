/*
 * Looks up a ContestRepository each time it is invoked: a KoinScopeComponent supplies its own
 * scope, while any other component falls back to the Koin root scope; a null qualifier asks for
 * the unqualified definition.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.repositories.ContestRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashServiceInitializerImplSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ContestRepository {
    override fun invoke(): ContestRepository = (component as? KoinScopeComponent)?.scope?.get(
        ContestRepository::class, qualifier, parameters
    ) ?: component.getKoin().scopeRegistry.rootScope.get(
        ContestRepository::class, qualifier, parameters
    )
}
