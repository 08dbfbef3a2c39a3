/*
 * Resolves an OrdersRepository from the Koin scope tied to the given component callbacks on each
 * invoke, passing the optional qualifier and parameter factory through unchanged; whether each
 * call yields a new instance depends on how the repository is declared in Koin.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopViewFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OrdersRepository {

    override fun invoke(): OrdersRepository =
        callbacks.getKoinScope().get(
            OrdersRepository::class,
            qualifier,
            parameters
        )
}
