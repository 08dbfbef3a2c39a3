/*
 * Lazy-injection supplier that fetches a GeneralRepository from the Koin scope of the given
 * component, passing the optional qualifier and parameters along. Each invoke performs a new
 * lookup in that scope.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WhatsNewFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GeneralRepository {
    override fun invoke(): GeneralRepository = callbacks.getKoinScope().get<GeneralRepository>(
        clazz = GeneralRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
