/*
 * Click listener that ignores repeat taps for a timeout and then opens a bottom sheet with sorting
 * information.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowInfoBottomSheet
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class DiscoverGroceriesFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(
    private val targetView: View,
    private val timeout: Long,
    private val fragment: DiscoverGroceriesFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Taps that arrive while the view is disabled, such as during the timeout window, are
        // dropped here.
        if (!targetView.isEnabled) return
        // Past the check above this is always true, so the posted runnable re-enables the view
        // after the timeout.
        val wasEnabled = targetView?.isEnabled ?: true
        // Disable the view until the timeout passes to block repeated clicks
        targetView?.isEnabled = false
        // The re-enable is posted to the main looper; for example, a timeout of 1000 blocks
        // further taps for about one second.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedEnableRunnable(targetView, wasEnabled),
            timeout
        )

        // The sheet opens only when sortingInfoText is set, and the pair's second element supplies
        // its body text.
        fragment.sortingInfoText?.let {
            ShowInfoBottomSheet.getInstance(
                getStringRes(MR.strings.sort_results),
                it.second
            ).showDialog(fragment.childFragmentManager)
        }
    }
}
