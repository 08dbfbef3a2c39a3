/*
 * Defers resolution of GroupingsLocalService until invoke is called, then asks Koin for it with
 * the qualifier and parameter supplier given at construction, passed through unchanged.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.services.GroupingsLocalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GeneralRepositorySpecialInlinedInjectDefaultClosure8(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GroupingsLocalService> {
    override fun invoke(): GroupingsLocalService {
        // The safe cast picks the component's own scope when it has one and otherwise falls back
        // to the root scope of its Koin instance.
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(GroupingsLocalService::class, qualifier, parameters)
    }
}
