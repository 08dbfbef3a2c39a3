/*
 * Supplies the order status view model when invoked by resolving it from the Koin scope of the
 * given component.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderStatusFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> KmmOrderStatusViewModel
{
    override fun invoke(): KmmOrderStatusViewModel
    {
        // Each call asks the scope again, so whether the same instance comes back depends on how
        // the view model is defined in Koin; qualifier and parameters are passed through
        // unchanged.
        return callbacks.getKoinScope(
        ).get(
            qualifier = qualifier,
            parameters = parameters,
            clazz = KmmOrderStatusViewModel::class
        )
    }
}
