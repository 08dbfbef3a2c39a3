/*
 * Resolves a ShopRepository from Koin each time it is invoked. It looks in the component's own
 * scope when the component is a KoinScopeComponent, and in the root scope otherwise, passing the
 * optional qualifier and parameters through.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckoutServiceInitializerSpecialInlinedInjectDefaultClosure(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ShopRepository {

  override fun invoke(): ShopRepository {
    // Scope.get throws when no matching ShopRepository definition can be found, so invoke either
    // returns an instance or fails.
    return if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }.get(
        clazz = ShopRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
  }
}
