package gr.valdato.kmmsharedmodule.base.logic.checkout

// Refreshes the sections, then releases the loader and shows the web view alert.
internal class KmmCheckoutViewModelUpdatePrefsListenerClosure1x4(
    private val viewModel: KmmCheckoutViewModel,
) : suspend () -> Unit {
    /**
     * Sections are refreshed before the loader is released, so the alert appears over up-to-date
     * content.
     */
    override suspend fun invoke() {
        viewModel.updateSections()
        viewModel.showLoaderWithLock(false)
        viewModel.presentWebViewAlert()
    }
}
