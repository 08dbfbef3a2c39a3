/*
 * Builds a no-argument callback that marks initialization as ended on the view model and then
 * calls proceedToHome.
 */
package gr.valdato.kmmsharedmodule.logic.splash

@Suppress("FunctionName")
fun KmmSplashViewModelStartTheInitializerClosure1x8(viewModel: KmmSplashViewModel): () -> Unit {

    return {
        viewModel.apply {
            setInitEnded(true)
            proceedToHome()
        }
    }
}
