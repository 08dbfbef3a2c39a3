/*
 * Restores the view's enabled flag to a stored value when run.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

class AddLinkEnableRunnable(
    private val targetView: android.view.View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
