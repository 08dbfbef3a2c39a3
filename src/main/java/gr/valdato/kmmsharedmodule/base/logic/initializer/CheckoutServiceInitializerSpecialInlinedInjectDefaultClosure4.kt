/*
 * Resolves a CampaignsRepository from Koin on each call, choosing the component's own scope if it
 * is a KoinScopeComponent and otherwise the root scope, with the optional qualifier and parameters
 * passed to Scope.get.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.repositories.CampaignsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckoutServiceInitializerSpecialInlinedInjectDefaultClosure4(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> CampaignsRepository {

  override fun invoke(): CampaignsRepository {
    // If no CampaignsRepository definition matches the qualifier in that scope, get throws rather
    // than returning null.
    return if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }.get(
      clazz = CampaignsRepository::class,
      qualifier = qualifier,
      parameters = parameters
    )
  }
}
