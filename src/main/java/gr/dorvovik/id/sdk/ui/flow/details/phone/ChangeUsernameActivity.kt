/*
 * Hosts ChangeUserPhoneFragment and opens OTPActivity when the fragment submits a phone number.
 * Token and user from the companion object go to the fragment on first creation. When OTP
 * validation returns RESULT_OK, that result is passed on to this activity's caller and the
 * activity closes.
 */
package gr.dorvovik.id.sdk.ui.flow.details.phone

import android.content.Intent
import android.os.Bundle

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor
import gr.dorvovik.id.sdk.ui.util.JsonUtils

class ChangeUsernameActivity : BaseActivity(), ChangeUserPhoneFragment.ChangeUserPhoneListener {

    companion object {
        /**
         * Shared across all instances; the values present at first creation are the ones the
         * fragment receives.
         */
        var token: String? = null
        var user: User? = null
    }


    private val START_FOR_RESULT_CHANGE_PHONE = 10000

    override fun close() {
        finish()
    }

    fun initChangeUsernameFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, ChangeUserPhoneFragment.newInstance(token, ChangeUsernameActivity.user))
                .commit()
    }

    /**
     * The user argument comes from the fragment and shadows the companion user inside this method.
     */
    override fun showPhoneValidationView(phone: String, user: User) {
        val intent = Intent(this,
                OTPActivity::class.java)
        val otpPage = OTPActivity.OTPPage()
        otpPage.phoneNumber = phone
        otpPage.validationCase = PhoneValidationExecutor.PHONE_VALIDATION_CASE_CHANGE_PHONE
        otpPage.user = user
        // The page settings travel as a single JSON string under OTP_PAGE rather than as separate
        // extras.
        intent.putExtra("OTP_PAGE", JsonUtils.convertJsonObjectToString(otpPage))
        startActivityForResult(intent, START_FOR_RESULT_CHANGE_PHONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == START_FOR_RESULT_CHANGE_PHONE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sdk_activity_fragment)
        super.onCreate(savedInstanceState)

        // Skipped on recreation so the restored fragment is not replaced and keeps its state.
        if (savedInstanceState == null) {
            initChangeUsernameFragment()
        }
    }
}
