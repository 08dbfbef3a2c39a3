/*
 * Resolves an OrdersRepository on demand from the given component's Koin scope, using the stored
 * qualifier and optional parameter supplier as they are.
 */
package gr.dorvovik.box.boxCode.profile

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class responsible for injecting the OrdersRepository.
 */
class ProfileFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
): () -> OrdersRepository {
    override fun invoke(): OrdersRepository {
        // No result is cached here; repeated calls ask Koin again and get whatever its definition
        // for OrdersRepository yields.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
