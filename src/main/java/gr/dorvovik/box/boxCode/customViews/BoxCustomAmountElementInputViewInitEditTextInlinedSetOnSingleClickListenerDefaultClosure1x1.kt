/*
 * When run, sets the given view's enabled state to the stored flag; a null view is ignored.
 */
package gr.dorvovik.box.boxCode.customViews

import android.view.View

class BoxCustomAmountElementInputViewInitEditTextInlinedSetOnSingleClickListenerDefaultClosure1x1(
    private val view: View?,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        view?.isEnabled = enabled
    }
}
