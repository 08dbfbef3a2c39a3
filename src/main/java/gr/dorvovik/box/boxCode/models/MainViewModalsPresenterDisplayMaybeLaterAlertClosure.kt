/*
 * Runs the optional dismiss action when the maybe-later alert's OK is tapped.
 */
package gr.dorvovik.box.boxCode.models

internal class MainViewModalsPresenterDisplayMaybeLaterAlertClosure(private val onDismiss: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        onDismiss?.invoke()
    }
}
