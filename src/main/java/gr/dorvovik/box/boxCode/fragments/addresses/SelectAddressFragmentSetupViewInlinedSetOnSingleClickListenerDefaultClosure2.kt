/*
 * Guards a click on the given view: a tap while it is disabled does nothing, and any other tap
 * disables it, schedules re-enabling on the main looper after timeout milliseconds, then asks the
 * fragment to add an address. A timeout of 500 blocks repeat taps for half a second.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.os.Handler
import android.os.Looper
import android.view.View

class SelectAddressFragmentSetupViewInlinedSetOnSingleClickListenerDefaultClosure2(
    private val clickedView: View,
    private val timeout: Long,
    private val fragment: SelectAddressFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!clickedView.isEnabled) return

        // Disable the view for the timeout so repeated taps are ignored.
        val enabled: Boolean = clickedView.isEnabled
        clickedView.isEnabled = false

        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({ clickedView.isEnabled = enabled }, timeout)

        fragment.addAddress()
    }

}
