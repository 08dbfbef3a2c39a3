/*
 * When run, sets the view's enabled flag back to the stored value.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

class AddLinkPersonalDataEnableRunnable(
    private val targetView: android.view.View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
