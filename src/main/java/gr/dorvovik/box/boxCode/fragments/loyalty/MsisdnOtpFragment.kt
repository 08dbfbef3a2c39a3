/*
 * Runs a phone-number verification screen: on first creation it requests a one-time code for the
 * stored phone, then lets the user type a four-digit code and submits it for checking. getInstance
 * fills the phone, card flag and listener fields. onCreate either restores the first two from
 * saved state or starts the code request. onViewCreated wires the resend link to getOtp and the
 * header right button to verifyOtp. Each request runs behind a progress bar that is hidden in its
 * callbacks, errors go to handleError, and a successful check hands the phone and flag to the
 * listener before calling onBackPressed twice.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnOtpResponse
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.databinding.FragmentMsisdnVerifyBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class MsisdnOtpFragment :
    BaseBindingFragmentV2<FragmentMsisdnVerifyBinding>() {

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate, so a
         * change to one key must be made in both places.
         */
        private const val KEY_PHONE = "msisdn_otp_phone"
        private const val KEY_SAVE_LOYALTY_CARD = "msisdn_otp_save_loyalty_card"

        /**
         * Arguments are kept in fields, not a Bundle; the phone and card flag are restored from
         * saved state if the fragment is recreated, the listener is not.
         */
        fun getInstance(
            phone: String?,
            saveLoyaltyCard: Boolean,
            listener: SMCardEmailPhoneInterface?
        ): MsisdnOtpFragment {
            val msisdnOtpFragment = MsisdnOtpFragment()
            msisdnOtpFragment.listener = listener
            msisdnOtpFragment.saveLoyaltyCard = saveLoyaltyCard
            msisdnOtpFragment.phone = phone
            return msisdnOtpFragment
        }
    }

    /**
     * Set only by getInstance and never saved, so after recreation it stays null and a successful
     * verification notifies nobody.
     */
    private var listener: SMCardEmailPhoneInterface? = null
    /**
     * May be null; every use falls back to an empty string, both for the two requests and for the
     * listener.
     */
    private var phone: String? = null
    private var saveLoyaltyCard: Boolean = false

    fun getOtp() {
        showProgressBar(true)
        // The code request is tagged with the text form of the SM_PHONE_VERIFICATION reason.
        val otpReasonEnum = OtpReasonEnum.SM_PHONE_VERIFICATION.nameText
        Webservices.getMsisdnOTP(
            phone ?: "",
            otpReasonEnum,
            object : BaseCallback<GetMsisdnOtpResponse, Throwable>() {
            override fun onFailure(error: Throwable) {
                hideProgressBar()
                super.onFailure(error)
                // Closing the error dialog calls getOtp again, so each dismissed failure starts a
                // new code request.
                handleError(ErrorWrapperModel(error), true, {}, onClose = {
                    this@MsisdnOtpFragment.getOtp()
                })
            }

            override fun onResponse(response: GetMsisdnOtpResponse?) {
                super.onResponse(response)
                hideProgressBar()
                // A successful response needs no further action. An unsuccessful one is shown only
                // when it carries an error object, and closing that dialog also retries.
                if (!(response != null && response.isSuccessful())) {
                    response?.error?.let { error ->
                        handleError(ErrorWrapperModel(error), true, {}, onClose = {
                            this@MsisdnOtpFragment.getOtp()
                        })
                    }
                }
            }
        })
    }

    /**
     * Kotlin's \d matches ASCII digits only, and the anchors reject surrounding spaces. For
     * example, "1234" passes, while "123", "12345" and "12a4" fail.
     */
    fun isInputValid(input: String): Boolean {
        // Regex to check if input consists of exactly 4 digits
        val regex = "^\\d{4}$".toRegex()
        return input.matches(regex)
    }

    /**
     * Notifies the listener first, then calls onBackPressed twice. With a null listener, only the
     * two back calls happen.
     */
    private fun phoneVerified() {
        listener?.phoneAdded(phone ?: "", saveLoyaltyCard)
        onBackPressed()
        onBackPressed()
    }

    /**
     * Every binding access is null-safe, so this does nothing for views that are not bound.
     */
    private fun setupColors() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.viewStatusBarSpace?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.navigationHeaderView?.updateWithRADColors()

        binding?.frameLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.scrollView?.setBackgroundColor(neutralScheme.basicBackground.intColor)

        binding?.otpSentText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.resendText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.sendOtpLink?.setTextColor(neutralScheme.basicTextDominant.intColor)
        binding?.otpCountDown?.setupColors()

        binding?.otpText?.setBackgroundColor(neutralScheme.shadesNeutralShades600.intColor)
        binding?.otpText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.otpBackground?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
    }

    /**
     * Does not show the progress bar itself; the right-button handler shows it before calling, and
     * both callbacks hide it.
     */
    fun verifyOtp(otp: Int) {
        Webservices.verifyMsisdnOtp(
            phone ?: "",
            otp,
            object : BaseCallback<VerifyMsisdnOtpResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    hideProgressBar()
                    super.onFailure(error)
                    // Unlike getOtp, error dialogs here have no onClose retry, so the user must
                    // tap the right button again.
                    handleError(ErrorWrapperModel(error), true, {})
                }

                override fun onResponse(response: VerifyMsisdnOtpResponse?) {
                    super.onResponse(response)
                    hideProgressBar()
                    // Only a non-null successful response completes verification. A failed
                    // response without an error object hides the progress bar and shows nothing.
                    if (response != null && response.isSuccessful()) {
                        phoneVerified()
                    } else {
                        response?.error?.let { error ->
                            handleError(ErrorWrapperModel(error), true, {})
                        }
                    }
                }
            })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMsisdnVerifyBinding {
        return FragmentMsisdnVerifyBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The OTP is requested once per fragment creation, before the view exists, so it is not
        // sent again on view recreation; a recreated fragment restores its state instead.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(KEY_PHONE)
            saveLoyaltyCard = savedInstanceState.getBoolean(KEY_SAVE_LOYALTY_CARD)
        } else {
            getOtp()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PHONE, phone)
        outState.putBoolean(KEY_SAVE_LOYALTY_CARD, saveLoyaltyCard)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The confirmation string is filled with the phone, which may be null, and parsed as
        // compact HTML before display.
        binding?.otpSentText?.text =
            HtmlCompat.fromHtml(
                getStringRes(MR.strings.sms_code_confirmation, phone),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        binding?.navigationHeaderView?.let { navigationHeaderView ->
            setDefaultNavigationHeaderActions(navigationHeaderView)
        }
        binding?.sendOtpLink?.let { sendOtpLink ->
            sendOtpLink.setOnClickListener {
                // Ignore repeated taps: disable the view for 600 ms
                if (!sendOtpLink.isEnabled) return@setOnClickListener
                // Past the early return this value is always true, so the delayed task re-enables
                // the link after 600 ms.
                val enabled = sendOtpLink.isEnabled
                sendOtpLink.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ sendOtpLink.isEnabled = enabled }, 600L)
                getOtp()
            }
        }

        binding
            ?.navigationHeaderView
            ?.rightButton
            ?.let { rightButton ->
                rightButton.setOnClickListener {
                    // Ignore repeated taps: disable the view for 600 ms
                    if (!rightButton.isEnabled) return@setOnClickListener
                    val enabled = rightButton.isEnabled
                    rightButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ rightButton.isEnabled = enabled }, 600L)
                    // Input that is not exactly four digits is ignored with no message, though the
                    // button is still disabled for 600 ms.
                    val input = binding?.otpText?.text.toString()
                    if (isInputValid(input)) {
                        showProgressBar(true)
                        // The text is read again here; since it just passed isInputValid, it is
                        // four ASCII digits and fits an Int.
                        verifyOtp(binding?.otpText?.text.toString().toInt())
                    }
                }
            }

        // Opens the keyboard on the code field as soon as the view is set up.
        forceKeyboardToOpen(activity, binding?.otpText)
        setupUIColorsFromRAD()
    }

    override fun setupUIColorsFromRAD() {
        // The base colouring runs first, and this screen's own colours are applied after it.
        super.setupUIColorsFromRAD()
        setupColors()
    }
}
