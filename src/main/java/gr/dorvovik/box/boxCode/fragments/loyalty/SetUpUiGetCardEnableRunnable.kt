/*
 * When executed, writes the captured enabled value back onto the target view.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

class SetUpUiGetCardEnableRunnable(
    private val targetView: android.view.View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
