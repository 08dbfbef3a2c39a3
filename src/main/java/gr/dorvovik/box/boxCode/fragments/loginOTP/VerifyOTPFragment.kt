/*
 * Shows a screen where the user enters a four-digit code sent to a phone number or, when no phone
 * is given, to an email address. On opening, it requests a code through Webservices and then
 * verifies the typed code. For a profile deletion it asks the listener to log the user out;
 * otherwise it updates UserSingleton, posts PhoneVerifiedEvent and calls the listener. Phone,
 * email, reason and listener must be set through newInstance before the view is created, since
 * every request reads them.
 */
package gr.dorvovik.box.boxCode.fragments.loginOTP

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.customViews.timer.CountDownClick
import gr.dorvovik.box.boxCode.customViews.timer.OtpCountDown
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.events.PhoneVerifiedEvent
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.FragmentMsisdnVerifyBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.greenrobot.eventbus.EventBus

class VerifyOTPFragment : BaseBindingFragmentV2<FragmentMsisdnVerifyBinding>(showNavigation = false) {

    /**
     * The fields are set only by newInstance and are not stored in the fragment's arguments.
     */
    private var phone: String? = null
    private var email: String? = null
    private var reason: OtpReasonEnum = OtpReasonEnum.UNKNOWN
    private var listener: VerifyOtpListener? = null

    /**
     * The screen reports its outcome through these callbacks: verifiedOtp after a normal
     * verification, and logoutUser after a PROFILE_DELETION verification.
     */
    interface VerifyOtpListener {
        fun verifiedOtp()
        fun logoutUser()
    }

    companion object {
        fun newInstance(
            phone: String?,
            email: String?,
            reason: OtpReasonEnum,
            listener: VerifyOtpListener?,
        ) = VerifyOTPFragment().apply {
            this.phone = phone
            this.email = email
            this.reason = reason
            this.listener = listener
        }
    }

    /**
     * Requests a new code; it runs once when the view is created and again each time the
     * countdown's send action fires.
     */
    private fun getOtp() {
        performChecks("getOtp")
        // The same test as in performChecks is repeated here, so no request is sent without a
        // phone or email and a known reason.
        if ((phone.isNullOrEmpty() && email.isNullOrEmpty()) || reason == OtpReasonEnum.UNKNOWN) {
            return
        }
        showProgressBar(true)
        Webservices.getOTPForVerification(
            phone,
            email,
            reason,
            object :
                BaseCallback<GetMsisdnOtpResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    hideProgressBar()
                    super.onFailure(error)
                    // The error dialog offers going back or retrying, and retrying calls getOtp
                    // again.
                    handleError(ErrorWrapperModel(error), true, { onBackPressed() }, onRetry = { getOtp() })
                }

                override fun onResponse(response: GetMsisdnOtpResponse?) {
                    super.onResponse(response)
                    hideProgressBar()
                    // An error is shown only when the response is unsuccessful and carries an
                    // error, so a null response hides the progress bar and shows nothing.
                    if (response?.isSuccessful != true) {
                        response?.error?.let {
                            handleError(ErrorWrapperModel(it), true, {onBackPressed()}, onRetry = {getOtp()})
                        }
                    }
                }

            })
    }

    /**
     * Accepts exactly four ASCII-independent digits: "1234" passes, while "123", "12345" and
     * "12a4" fail.
     */
    private fun isInputValid(input: String): Boolean {
        val pattern = """^\d{4}$""".toRegex()
        return input.matches(pattern)
    }

    /**
     * The source string tags the analytics event so the log shows which caller ran the checks.
     */
    private fun performChecks(source: String) {
        FirebaseUtilities.logEvent("verify_otp", "checks" to source)
        if ((phone.isNullOrEmpty() && email.isNullOrEmpty()) || reason == OtpReasonEnum.UNKNOWN) {
            DSQApplication.LogNonFatalIssue(
                "VerifyOTPFragment",
                Exception("The checks are not correct with reason: ${reason.nameText}")
            )
            FirebaseUtilities.logEvent(
                "verify_otp",
                "checks" to false
            )
            onBackPressed()
            // This return only leaves performChecks; callers that must stop after a failed check
            // test the same condition themselves.
            return
        }
        FirebaseUtilities.logEvent("verify_otp", "checks" to true)
    }

    /**
     * The singleton is updated first; only then is the event posted and verifiedOtp called.
     */
    private fun phoneVerified(response: VerifyMsisdnLoginOtpResponse) {
        updateUserSingleton(response)
        EventBus.getDefault().post(PhoneVerifiedEvent())
        listener?.verifiedOtp()
    }

    /**
     * Missing fields fall back to false for requiresMSISDNVerification and an empty MSISDN. The
     * main asset segment keeps its old value when the response has none.
     */
    private fun updateUserSingleton(response: VerifyMsisdnLoginOtpResponse?) {
        UserSingleton.sharedInstance.apply {
            requiresMSISDNVerification = response?.requiresMSISDNVerification ?: false
            setUserMsisdn(response?.verifiedMSISDN ?: "")
            setSegments(response?.segments)
            setHasOrders(response?.hasOrdered)
            response?.mainDorvovikAssetSegment?.let { mainDorvovikAssetSegment = it }
        }
    }

    /**
     * Sends the typed code together with the phone or email; the reason is not part of this
     * request.
     */
    private fun verifyOtp(otp: String) {
        performChecks("verify")
        if ((phone.isNullOrEmpty() && email.isNullOrEmpty()) || reason == OtpReasonEnum.UNKNOWN) {
            return
        }
        showProgressBar(true)
        Webservices.verifyEmailOrMsisdnOtp(
            phone,
            email,
            otp,
            object :
                BaseCallback<VerifyMsisdnLoginOtpResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    hideProgressBar()
                    super.onFailure(error)
                    handleError(ErrorWrapperModel(error), true, VerifyOTPFragmentVerifyOtpOnFailureClosure1x1)
                }

                override fun onResponse(response: VerifyMsisdnLoginOtpResponse?) {
                    super.onResponse(response)
                    hideProgressBar()
                    // A successful PROFILE_DELETION verification only calls logoutUser and leaves
                    // UserSingleton unchanged. Every other reason goes through phoneVerified.
                    if (response?.isSuccessful == true) {
                        when (reason) {
                            OtpReasonEnum.PROFILE_DELETION -> listener?.logoutUser()
                            else -> phoneVerified(response)
                        }
                    } else {
                        // As in getOtp, nothing is shown when the response is null or has no
                        // error.
                        response?.error?.let {
                            handleError(ErrorWrapperModel(it), true, VerifyOTPFragmentVerifyOtpOnResponseClosure1x1)
                        }
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseUtilities.logEvent(
            "verify_otp",
            "reason" to reason.nameText
        )

        binding?.previousLayout?.visibility = View.GONE
        binding?.otpCountDown?.visibility = View.VISIBLE

        // The phone text is set first, and the block below replaces it with the email text when
        // there is no phone.
        binding?.otpSentText?.text = HtmlCompat.fromHtml(
            getStringRes(MR.strings.sms_code_confirmation, phone),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        if (phone.isNullOrEmpty()) {
            // Switching the countdown to EMAIL type happens only when phone is null or empty, even
            // if email is also empty.
            binding?.otpCountDown?.type = OtpCountDown.OTPType.EMAIL
            binding?.otpSentText?.text = HtmlCompat.fromHtml(
                getStringRes(MR.strings.email_code_confirmation, email),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        // Only the title changes for profile deletion; the rest of the layout is the same for
        // every reason.
        if(reason == OtpReasonEnum.PROFILE_DELETION) {
            binding?.navigationHeaderView?.title = getStringRes(MR.strings.delete_confirmation)
        }

        binding?.navigationHeaderView?.let { setDefaultNavigationHeaderActions(it) }

        binding?.otpCountDown?.sendClick = CountDownClick { getOtp() }

        binding?.otpText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Verification starts as soon as the field holds a valid four-digit code, with no
            // button press needed.
            override fun afterTextChanged(s: Editable?) {
                if (isInputValid(binding?.otpText?.text.toString())) {
                    verifyOtp(binding?.otpText?.text.toString())
                }
            }
        })

        binding?.navigationHeaderView?.rightButton?.let {
            it.setOnClickListener {
                // A tap that arrives while the button is still disabled from an earlier tap stops
                // here.
                if (!it.isEnabled) {
                    return@setOnClickListener
                }
                // Ignore repeated taps until the button is re-enabled
                val hasEnabledButton = it.isEnabled
                it.isEnabled = false
                // The button stays disabled for 600 ms, measured from the tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = hasEnabledButton
                }, 600)

                // The button runs the same check and verification as the text watcher, so a tap
                // with an invalid code does nothing.
                if (isInputValid(binding?.otpText?.text.toString())) {
                    verifyOtp(binding?.otpText?.text.toString())
                }
            }
        }

        forceKeyboardToOpen(activity, binding?.otpText)

        // The first code is requested only after the listeners are attached, so the user can type
        // or resend while the request is in progress.
        getOtp()
        setupUIColorsFromRAD()
    }

    /**
     * Colours come from neutralScheme and are applied after the base class sets its own, so these
     * values take precedence for these views.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.otpSentText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.resendText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.sendOtpLink?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.otpCountDown?.setupColors()
        binding?.otpText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.otpText?.setBackgroundColor(neutralScheme.shadesNeutralShades600.intColor)
        binding?.otpBackground?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)

        binding?.navigationHeaderView?.changeRightImageTint(
            neutralScheme.basicAccent.intColor
        )
    }

    /**
     * The binding is inflated without attaching it to the container, which leaves attaching the
     * view to the fragment framework.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMsisdnVerifyBinding.inflate(inflater, container, false)
}
