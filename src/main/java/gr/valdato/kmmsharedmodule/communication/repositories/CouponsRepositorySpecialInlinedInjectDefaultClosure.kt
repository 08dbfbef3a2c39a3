package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiServices.KmmCouponsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the coupons service through Koin when invoked, honouring an optional qualifier
 * and injection parameters.
 */
class CouponsRepositorySpecialInlinedInjectDefaultClosure(
    internal val thisInject: KoinComponent,
    internal val qualifier: Qualifier?,
    internal val parameters: ParametersDefinition?
) : () -> KmmCouponsService {

    // Resolves the service from the component's own scope when it has one, otherwise from the root scope
    override fun invoke(): KmmCouponsService {
        val component = thisInject
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(KmmCouponsService::class, qualifier, parameters)
    }
}
