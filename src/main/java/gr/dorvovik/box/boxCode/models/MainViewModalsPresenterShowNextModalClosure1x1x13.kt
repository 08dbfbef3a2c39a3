/*
 * Success callback for the first-time points dialog; it marks that modal as invoked.
 */
package gr.dorvovik.box.boxCode.models

internal class MainViewModalsPresenterShowNextModalClosure1x1x13(private val modal: Modal): () -> Unit {
    override fun invoke() {
        modal.hasBeenInvokedInPresenter = true
    }
}
