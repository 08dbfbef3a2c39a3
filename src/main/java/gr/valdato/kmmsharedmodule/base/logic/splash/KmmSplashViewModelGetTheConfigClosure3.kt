/*
 * Zero-argument callback that, when run, hands the view model's executeTask a block that calls
 * getTheConfig.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelGetTheConfigClosure3(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.executeTask {
            viewModel.getTheConfig()
        }
    }
}
