/*
 * Restores the target view's enabled state from the constructor's flag on run.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

class SetUpUiRedeemEnableRunnable(
    private val targetView: android.view.View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
