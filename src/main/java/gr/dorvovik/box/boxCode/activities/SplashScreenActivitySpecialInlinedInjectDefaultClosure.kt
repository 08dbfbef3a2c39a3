/*
 * Function object that resolves a KmmSplashViewModel from the Koin scope of the given
 * ComponentCallbacks. It forwards the optional qualifier and parameters, and each invoke performs
 * a new lookup.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.logic.splash.KmmSplashViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplashScreenActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> KmmSplashViewModel {
    override fun invoke(): KmmSplashViewModel {
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
