/*
 * Hides the progress bar, then only on the first run for the shared flag saves that the onboarding
 * was shown and closes the activity with success. Later runs only hide the bar.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils

import java.util.concurrent.atomic.AtomicBoolean

internal class WhatsNewFragmentProceedWithMainViewClosure1x1(
    private val fragment: WhatsNewFragment,
    private val isInited: AtomicBoolean,
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressBar(false)
        if (isInited.get()) {
            return
        }
        isInited.set(true)
        ISharedPrefsUtils.save("ONBOARDING_WHATS_NEW_DISPLAYED", true)
        fragment.closeActivityWithSuccess()
    }
}
