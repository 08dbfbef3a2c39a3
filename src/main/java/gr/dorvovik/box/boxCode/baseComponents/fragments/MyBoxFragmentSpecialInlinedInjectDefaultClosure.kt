/*
 * Resolves an OrdersRepository from the Koin scope of the given ComponentCallbacks and passes the
 * stored qualifier and parameters supplier through. Each invoke repeats the lookup, so whether an
 * instance is reused depends on the Koin definition.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyBoxFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OrdersRepository {
    override fun invoke(): OrdersRepository =
        callbacks.getKoinScope().get(OrdersRepository::class, qualifier, parameters)
}
