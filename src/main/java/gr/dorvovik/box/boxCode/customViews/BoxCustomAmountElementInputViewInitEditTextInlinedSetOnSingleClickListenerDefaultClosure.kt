/*
 * Makes a click listener that ignores clicks while the clicked view is disabled. Each accepted
 * click disables the view for `timeout` milliseconds and, if the amount view lacks focus, runs its
 * optional pre-edit callback and switches it to the EDIT input state.
 */
package gr.dorvovik.box.boxCode.customViews

import android.os.Handler
import android.os.Looper
import android.view.View

class BoxCustomAmountElementInputViewInitEditTextInlinedSetOnSingleClickListenerDefaultClosure(private val clickedView: View, private val timeout: Long, private val amountView: BoxCustomAmountElementInputView): View.OnClickListener {

    override fun onClick(v: View?) {
        if(!clickedView.isEnabled){
            return
        }
        // Because of the early return above, this is always true when reached.
        val isEnabledBeforeClick = clickedView.isEnabled
        clickedView.isEnabled = false
        val runnable = BoxCustomAmountElementInputViewInitEditTextInlinedSetOnSingleClickListenerDefaultClosure1x1(clickedView, isEnabledBeforeClick)
        // The runnable gets the view and its earlier enabled state, and runs on the main thread
        // after `timeout` ms.
        Handler(Looper.getMainLooper()).postDelayed(runnable, timeout)

        if(!amountView.hasFocus()) {
            amountView.doOnClickBeforeEdit?.invoke()
            amountView.updateUIWithInputState(BoxCustomAmountElementInputView.Companion.InputStates.EDIT)
        }
    }
}
