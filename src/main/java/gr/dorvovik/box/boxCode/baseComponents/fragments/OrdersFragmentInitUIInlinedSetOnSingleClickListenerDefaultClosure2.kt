/*
 * Click handler that ignores taps while the view is disabled; otherwise it disables the view for
 * timeout milliseconds and starts RewardsActivity from the fragment's context.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import gr.dorvovik.box.boxCode.activities.RewardsActivity

class OrdersFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure2(
    private val singleClickView: View,
    private val timeout: Long,
    private val fragment: OrdersFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ignore clicks while the view is disabled
        if (singleClickView.isEnabled.not()) return
        // The saved state is always true after the early return, and the delayed main-looper post
        // restores it.
        val enabled = singleClickView.isEnabled
        singleClickView.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({singleClickView.isEnabled = enabled}, timeout)
        val intent = Intent(fragment.context, RewardsActivity::class.java)
        // The intent carries 0 under the SELECT_TAB key.
        intent.putExtra("SELECT_TAB", 0)
        fragment.startActivity(intent)
    }
}
