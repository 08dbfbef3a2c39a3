/*
 * Drives phone-number confirmation in two modes chosen by intent flags. The login flow shows
 * VerifyMsisdnFragment as a modal and ends with a result code. Otherwise it shows
 * EditMsisdnFragment for the stored number. The hosted fragments call back through OtpListener to
 * start VerifyOTPActivity. EventBus events then report the outcome: success sets RESULT_OK and
 * closes or steps back, and logout calls logout(). The three flags read in onCreate control how
 * back presses and completion behave.
 */
package gr.dorvovik.box.boxCode.activities

import android.app.Activity
import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingActivity
import gr.dorvovik.box.boxCode.events.LogoutUserOTPEvent
import gr.dorvovik.box.boxCode.events.VerifiedOTPEvent
import gr.dorvovik.box.boxCode.fragments.loginOTP.EditMsisdnFragment
import gr.dorvovik.box.boxCode.fragments.loginOTP.VerifyMsisdnFragment
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.databinding.ActivityBaseBinding
import org.greenrobot.eventbus.Subscribe

class LoginOtpActivity : BaseBindingActivity<ActivityBaseBinding>(subscribeToEvents = true), OtpListener {

  companion object {}

  /**
   * This flag is passed to EditMsisdnFragment.
   */
  private var isFromPersonalDataFlow: Boolean = false
  /**
   * When true, the verify fragment is shown and back presses can cancel the flow.
   */
  private var isLoginFlow: Boolean = false
  /**
   * This controls whether leaving the login flow by going back reports result code 1101. The
   * default is true when the extra is absent.
   */
  private var cancelLogin: Boolean = true

  override fun getViewBinding(): ActivityBaseBinding = ActivityBaseBinding.inflate(layoutInflater)

  /**
   * Builds the edit fragment from the stored MSISDN as a non-modal screen.
   */
  private fun editMsisdnFragment(): EditMsisdnFragment {
    val fragment =
        EditMsisdnFragment.newInstance(
            UserSingleton.sharedInstance.userMsisdn,
            isFromPersonalDataFlow,
        )

    return fragment.apply {
      this.isModal = false
    }
  }

  private fun verifyMsisdnFragment(): VerifyMsisdnFragment {
    val fragment = VerifyMsisdnFragment.newInstance()
    return fragment.apply {
      this.isModal = true
    }
  }

  // region Base Methods
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // declare Activity Statusbar
    updateSystemBarsWithRADColors()

    // Reads the flow flags from the launching intent
    val forceLogin: Boolean = intent?.getBooleanExtra("FORCE_LOGIN_FLOW", false) ?: false
    isFromPersonalDataFlow = intent?.getBooleanExtra("IS_FROM_PERSONAL_DATA_FLOW", false) ?: false
    isLoginFlow = intent?.getBooleanExtra("IS_LOGIN_FLOW", false) ?: false
    cancelLogin = intent?.getBooleanExtra("CANCEL_LOGIN_AFTER_CLOSE", true) ?: true

    // For a login flow that is not forced, a user who needs no MSISDN verification gets RESULT_OK
    // and the activity is finished straight away.
    if (!forceLogin && isLoginFlow && !UserSingleton.sharedInstance.requiresMSISDNVerification) {
      setResult(Activity.RESULT_OK)
      finish()
    }

    // The login flow gets the modal verify fragment. Every other launch gets the edit fragment.
    val dataConsentFragment = if (isLoginFlow) verifyMsisdnFragment() else editMsisdnFragment()

    // shows the verify or edit MSISDN fragment
    supportFragmentManager.beginTransaction().replace(R.id.fragment_container, dataConsentFragment).commit()
  }

  override fun sendOtp(phone: String, reason: OtpReasonEnum) {
    VerifyOTPActivity.show(this, phone, email = null, reason = reason)
  }

  /**
   * Starts a profile-deletion OTP. The stored MSISDN is used when it is non-empty. Otherwise the
   * OTP goes to the user's email, which may be null.
   */
  override fun deleteProfile() {
    val email = UserSingleton.sharedInstance.userInfo?.email

    if (UserSingleton.sharedInstance.userMsisdn.isNotEmpty()) {
      VerifyOTPActivity.show(
          this,
          UserSingleton.sharedInstance.userMsisdn,
          email = null,
          reason = OtpReasonEnum.PROFILE_DELETION,
      )
    } else {
      VerifyOTPActivity.show(this, phone = null, email = email, reason = OtpReasonEnum.PROFILE_DELETION)
    }
  }

  /**
   * Only the login flow is special-cased. With more than one fragment attached, the back press
   * pops the back stack. With one fragment left, the activity finishes: it reports 1101 when
   * cancelLogin is set, and otherwise it just closes the keyboard.
   */
  override fun onBackPressed() {
    if (isLoginFlow) {
      if (supportFragmentManager.fragments.size > 1) {
        supportFragmentManager.popBackStack()
      } else {
        if (cancelLogin) {
          setResult(1101)
        } else {
          closeKeyboard()
        }
        finish()
      }
    } else {
      super.onBackPressed()
    }
  }
  // endregion Base Methods

  // region EventBus
  fun logoutUser() {
    logout()
  }

  /**
   * Always sets RESULT_OK first. The login flow then finishes, while other flows go through
   * onBackPressed, which falls through to the default behaviour.
   */
  fun verifiedOtp() {
    setResult(Activity.RESULT_OK)

    if (isLoginFlow) finish() else onBackPressed()
  }

  /**
   * This EventBus handler delegates to logoutUser.
   */
  @Subscribe
  fun onLogoutUserOTPEvent(event: LogoutUserOTPEvent) {
    logoutUser()
  }

  /**
   * This EventBus handler completes the flow through verifiedOtp.
   */
  @Subscribe
  fun onVerifiedOTPEvent(event: VerifiedOTPEvent) {
    verifiedOtp()
  }
  // endregion EventBus
}
