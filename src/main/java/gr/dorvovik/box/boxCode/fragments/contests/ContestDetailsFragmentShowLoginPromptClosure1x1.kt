/*
 * A LoginManager listener that forwards login outcomes to the contest fragment. A cancel hides the
 * progress bar, and a session failure shows the error with a retry. A successful login starts
 * LoginOtpActivity for a result.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.content.Intent
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.helpers.login.LoginManager

class ContestDetailsFragmentShowLoginPromptClosure1x1 internal constructor(private val fragment: ContestDetailsFragment) :
    LoginManager.LoginListener {
    override fun cancelLogin() {
        fragment.showProgressBar(false)
    }

    /**
     * A failed session start hides the progress bar and shows the error, offering onRetry.
     */
    override fun sessionInitializationFailed(error: ErrorWrapperModel, onRetry: () -> Unit) {
        fragment.showProgressBar(false)
        fragment.handleError(error, onRetry = onRetry)
    }

    override fun successfulLogin() {
        fragment.activity?.let {
            // This is skipped when the fragment has no activity. The result returns to the
            // fragment's onActivityResult under request code 211.
            fragment.startActivityForResult(Intent(it, LoginOtpActivity::class.java).also {
                it.putExtra(
                    "IS_LOGIN_FLOW",
                    true
                )
            }, 211)
        }
    }
}
