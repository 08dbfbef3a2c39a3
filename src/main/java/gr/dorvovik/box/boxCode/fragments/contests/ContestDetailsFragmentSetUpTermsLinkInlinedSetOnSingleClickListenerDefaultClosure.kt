/*
 * A click listener for the contest terms link. After the same tap throttle, it opens
 * WebViewActivity with the contest's terms URL and a localized title.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ContestDetailsFragmentSetUpTermsLinkInlinedSetOnSingleClickListenerDefaultClosure(
    private val target: View,
    private val timeout: Long,
    private val fragment: ContestDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!target.isEnabled) {
            return
        }

        val enabled = target?.isEnabled ?: true
        // Disabling happens even when there is no terms URL, so a tap on a contest without terms
        // still locks the link for timeout ms.
        target?.isEnabled = false

        // Restore the previous enabled state once the timeout has passed
        Handler(Looper.getMainLooper()).postDelayed({ target?.isEnabled = enabled }, timeout)

        // Nothing opens when contest or its termsUrl is null. The title comes from the
        // contest_terms string resource.
        if (fragment.contest?.termsUrl != null) {
            fragment.startActivity(
                WebViewActivity.getInstance(
                    fragment.context!!,
                    getStringRes(MR.strings.contest_terms),
                    fragment.contest?.termsUrl.orEmpty(),
                    true
                )
            )
        }
    }
}
