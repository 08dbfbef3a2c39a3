/*
 * When run, sets the create-card view's enabled state to the captured flag.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

class SetUpUiCreateCardEnableRunnable(
    private val targetView: android.view.View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
