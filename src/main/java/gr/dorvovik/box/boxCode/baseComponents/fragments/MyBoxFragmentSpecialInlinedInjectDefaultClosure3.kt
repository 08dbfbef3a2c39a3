/*
 * Resolves a GeneralRepository from the Koin scope of the given ComponentCallbacks and forwards
 * the stored qualifier and parameters supplier unchanged. Each invoke repeats the lookup, so
 * whether an instance is reused depends on the Koin definition.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyBoxFragmentSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GeneralRepository {
    override fun invoke(): GeneralRepository =
        callbacks.getKoinScope().get(GeneralRepository::class, qualifier, parameters)
}
