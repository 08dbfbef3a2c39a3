/*
 * Callback that just calls closeEvent on the given splash view model.
 */
package gr.valdato.kmmsharedmodule.logic.splash

class KmmSplashViewModelGetTheConfigClosure2 (
    private val viewModel: KmmSplashViewModel
): () -> Unit{
    override fun invoke() {
        viewModel.closeEvent()
    }
}
