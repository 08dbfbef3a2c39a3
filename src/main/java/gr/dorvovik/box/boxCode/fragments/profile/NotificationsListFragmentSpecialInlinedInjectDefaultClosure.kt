/*
 * A no-argument function that resolves a GeneralRepository from the Koin scope tied to the given
 * component, using the optional qualifier and parameters supplied at construction.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NotificationsListFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GeneralRepository> {
    /**
     * The lookup runs on every call to invoke, so the instance returned follows the Koin
     * definition registered for GeneralRepository.
     */
    override fun invoke(): GeneralRepository = callbacks.getKoinScope().get<GeneralRepository>(qualifier, parameters)
}
