/*
 * Supplies an OrdersRepository as a function value. Each invoke looks up the Koin scope of the
 * given component callbacks and resolves the repository again, using the stored qualifier and
 * parameters.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OrdersFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<OrdersRepository> {

    override fun invoke(): OrdersRepository {
        // Koin provides the definition
        return callbacks.getKoinScope().get<OrdersRepository>(OrdersRepository::class, qualifier, parameters)
    }
}
