/*
 * Resolves a GeneralSingleton from the Koin scope of the given ComponentCallbacks and forwards the
 * stored qualifier and parameters supplier. Each invoke repeats the lookup, so whether an instance
 * is reused depends on the Koin definition.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.ComponentCallbacks

import gr.valdato.kmmsharedmodule.logic.singletons.GeneralSingleton

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyBoxFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GeneralSingleton {
    override fun invoke(): GeneralSingleton =
        callbacks.getKoinScope().get(GeneralSingleton::class, qualifier, parameters)
}
