/*
 * A supplier that looks up a UserRepository from the Koin scope of the given ComponentCallbacks.
 * The lookup runs on each invoke, using the stored qualifier and parameters.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BaseActivitySpecialInlinedInjectDefaultClosure(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> UserRepository {
  /**
   * Every call resolves again. Whether the same instance comes back depends on how the repository
   * is declared in Koin (single or factory).
   */
  override fun invoke(): UserRepository = callbacks.getKoinScope().get(qualifier, parameters)

}
