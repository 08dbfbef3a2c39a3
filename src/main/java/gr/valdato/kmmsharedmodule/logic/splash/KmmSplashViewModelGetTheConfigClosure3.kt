/*
 * Callback that, when invoked, runs the view model's getTheConfig inside its executeTask wrapper.
 */
package gr.valdato.kmmsharedmodule.logic.splash

class KmmSplashViewModelGetTheConfigClosure3 (
    private val viewModel: KmmSplashViewModel
): () -> Unit{
    override fun invoke() {
        viewModel.executeTask{
            viewModel.getTheConfig()
        }
    }
}
