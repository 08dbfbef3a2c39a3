/*
 * Screen shown after a successful user deletion, with a close button and the app name as its
 * toolbar title; because finish is overridden, every close that goes through finish reports -2 to
 * the caller.
 */
package gr.dorvovik.id.sdk.ui.flow.security

import android.os.Bundle
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.ui.base.BaseActivity

class SecuritySuccessfulDeletionActivity: BaseActivity() {

    override fun showClose(): Boolean = true

    override fun finish() {
        // -2 tells the caller to log out
        setResult(-2)
        super.finish()
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.app_name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_security_successful_deletion)
        super.onCreate(savedInstanceState)
        toolbarTitleView?.text = getToolbarTitle()
    }

}
