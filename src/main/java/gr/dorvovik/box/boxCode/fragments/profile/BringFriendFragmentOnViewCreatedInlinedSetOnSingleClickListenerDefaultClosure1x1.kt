/*
 * A Runnable that sets the held view's enabled state when run, and does nothing for a null view.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.view.View

class BringFriendFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure1x1(
    private val view: View?,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        view?.isEnabled = enabled
    }
}
