/*
 * Puts the view's enabled flag back to the value saved before disabling.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

class InitSearchTermsEnableRunnable(
    private val targetView: android.view.View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        targetView?.isEnabled = enabled
    }
}
