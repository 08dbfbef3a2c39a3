/*
 * Hosts ChangeUserEmailFragment and opens EmailValidationActivity when the fragment submits an
 * address. Token and user from the companion object go to the fragment on first creation. When
 * validation returns RESULT_OK, that result is passed on to this activity's caller and the
 * activity closes.
 */
package gr.dorvovik.id.sdk.ui.flow.details.email

import android.content.Intent
import android.os.Bundle

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationActivity

class ChangeRegistrationEmailActivity : BaseActivity(), ChangeUserEmailFragment.ChangeUserEmailListener {

    companion object {
        /**
         * Shared across all instances; the values present at first creation are the ones the
         * fragment receives.
         */
        var token: String? = null
        var user: User? = null
    }

    private val SEND_EMAIL_SUCCESS = 1

    override fun close() {
        finish()
    }

    fun initFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ChangeUserEmailFragment.newInstance(token, ChangeRegistrationEmailActivity.user))
                .commit()
    }

    override fun showEmailValidationView(email: String) {
        var intent = Intent(this, EmailValidationActivity::class.java)
        // TITLE carries the resource id itself, whereas TEXT carries a resolved string with the
        // email formatted in.
        intent.putExtra("TITLE", R.string.sdk_change_email_user_detail)
        intent.putExtra("TEXT", this.getString(R.string.email_validation_recover_title,
                email))
        intent.putExtra("EMAIL", email)
        intent.putExtra("HOME", false)
        startActivityForResult(intent, SEND_EMAIL_SUCCESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SEND_EMAIL_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sdk_activity_fragment)
        super.onCreate(savedInstanceState)

        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // replacing it would discard its state.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

}
