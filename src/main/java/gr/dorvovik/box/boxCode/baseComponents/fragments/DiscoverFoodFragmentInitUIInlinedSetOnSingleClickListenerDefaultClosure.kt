package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowInfoBottomSheet
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Implements onClick operations meant for handling the sorting info button.
 *
 * @property target the [View] that this function is targeted at.
 * @property timeout the interval in milliseconds, other onClicks are not going to do anything.
 * @property fragment the [DiscoverFoodFragment] that includes the views given.
 */
class DiscoverFoodFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(private val target: View, private val timeout: Long,
                                        private val fragment: DiscoverFoodFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A disabled target means a click within the timeout window, so it is ignored.
        if (!target.isEnabled) {
            return
        }
        val enabled = target.isEnabled
        // Disables the target until the delayed runnable restores the saved state after timeout
        // milliseconds.
        target.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(
            SingleClickEnableRunnable(target, enabled),
            timeout
        )

        with(fragment) {
            // The info sheet opens only when sorting info text exists, using its second element as
            // the body.
            this.sortingInfoText?.let {
                ShowInfoBottomSheet.getInstance(
                    getStringRes(MR.strings.sort_results),
                    it.second
                ).showDialog(this.childFragmentManager)
            }
        }
    }
}
