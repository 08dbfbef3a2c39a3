/*
 * Zero-argument callback that sets the view model's initEnded to true before calling
 * proceedToHome, so the flag is already set during that call.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x7(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.initEnded = true
        viewModel.proceedToHome()
    }
}
