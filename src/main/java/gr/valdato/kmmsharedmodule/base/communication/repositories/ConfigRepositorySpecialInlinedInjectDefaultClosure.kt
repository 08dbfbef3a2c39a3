/*
 * A callable that resolves a KmmAWSService from Koin each time it is invoked, using the qualifier
 * and parameter definition given at construction, so the lookup waits until the caller needs the
 * service.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmAWSService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Nothing is cached in this class, so each call asks the scope again.
 */
public class ConfigRepositorySpecialInlinedInjectDefaultClosure public constructor(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> KmmAWSService {
  // Resolves from the component's own scope when it has one, otherwise from the root scope
  override fun invoke(): KmmAWSService =
      (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
          .get(KmmAWSService::class, qualifier, parameters)
}
