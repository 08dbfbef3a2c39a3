/*
 * Zero-argument callback that, when run, calls closeEvent on the view model it was built with.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelGetTheConfigClosure2(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.closeEvent()
    }
}
