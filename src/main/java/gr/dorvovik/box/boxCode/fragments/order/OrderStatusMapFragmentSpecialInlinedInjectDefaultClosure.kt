/*
 * Supplies the order status map view model when invoked by resolving it from the Koin scope of the
 * given component.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderStatusMapFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmOrderStatusMapViewModel
{
    override fun invoke(): KmmOrderStatusMapViewModel
    {
        // Each call asks the scope again. The qualifier chooses among definitions of the same
        // class, and the parameters factory, if given, is passed on without being called here.
        return callbacks.getKoinScope(
        )
            .get(qualifier = qualifier,
                clazz = KmmOrderStatusMapViewModel::class,
                parameters = parameters)
    }
}
