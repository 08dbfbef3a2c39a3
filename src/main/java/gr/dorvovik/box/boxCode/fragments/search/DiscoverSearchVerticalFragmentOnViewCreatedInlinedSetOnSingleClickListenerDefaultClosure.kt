package gr.dorvovik.box.boxCode.fragments.search

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowInfoBottomSheet
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/** Listener służący do blokowania wielokrotnych kliknięć wybranego widoku. */
class DiscoverSearchVerticalFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(
    /** Widok który ma zostać zablokowany. */
    private val thisView: View,
    /** Czas blokowania widoku. */
    private val timeout: Long,
    /** Fragment. */
    private val fragment: DiscoverSearchVerticalFragment
) : View.OnClickListener {

    /** Wyłącz widok do [timeout] ms oraz pokaż informację o sortowaniu. */
    override fun onClick(v: View?) {
        // A click arriving while the view is still disabled from an earlier click is ignored.
        if (!thisView.isEnabled) return

        // Always true here, since the disabled case has already returned, so the delayed restore
        // re-enables the view.
        val originalEnabledState: Boolean = thisView?.isEnabled ?: true

        // Disabling the view blocks repeat clicks until the main-looper callback after timeout
        // milliseconds.
        thisView?.isEnabled = false

        // Przywróć poprzedni stan widoku po upływie czasu blokady
        Handler(Looper.getMainLooper())
            .postDelayed({ thisView?.isEnabled = originalEnabledState }, timeout)

        // When sortingInfoText is null, the view is still disabled for the timeout but no sheet is
        // shown.
        fragment.sortingInfoText?.let {
            ShowInfoBottomSheet.getInstance(getStringRes(MR.strings.sort_results), it.second)
                .showDialog(fragment.childFragmentManager)
        }
    }

}
