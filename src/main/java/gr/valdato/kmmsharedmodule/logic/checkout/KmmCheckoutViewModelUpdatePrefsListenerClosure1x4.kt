package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Refreshes the checkout sections, hides the loader and presents the web view alert.
 */
internal class KmmCheckoutViewModelUpdatePrefsListenerClosure1x4(
    private val model: KmmCheckoutViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Steps run in order: the sections refresh first, then the loader is released, then the
        // alert is presented.
        model.updateSections(*emptyArray())
        model.showLoaderWithLock(false)
        model.presentWebViewAlert()
    }
}
