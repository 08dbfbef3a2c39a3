/*
 * Fragment screen where the user enters a mobile number to verify before a one-time code is sent.
 * The host context is kept as the listener in onAttach when it implements OtpListener.
 * onViewCreated then runs initUI and, after it, the color setup. Every text change re-checks the
 * input and switches the continue button on or off. A click checks again and passes the typed
 * number to listener.sendOtp with the MOBILE_PHONE_INITIALIZE reason. The help text is a styled
 * three-part string, and tapping it dials a hard-coded number.
 */
package gr.dorvovik.box.boxCode.fragments.loginOTP

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.activities.OtpListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.helpers.addSpace
import gr.dorvovik.box.boxCode.helpers.isValidMobilePhoneNumber
import gr.dorvovik.box.boxCode.listeners.AppTextWatcher
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.makeAPhoneCall
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.databinding.FragmentVerifyMsisdnBinding
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity

class VerifyMsisdnFragment : BaseBindingFragmentV2<FragmentVerifyMsisdnBinding>(showNavigation = false) {

    // region Variables

    private var listener: OtpListener? = null

    // endregion

    // region Private Methods

    private fun initUI() {
        // Needs an inflated binding, so it is called from onViewCreated. Every binding access is
        // null-safe and is skipped if the view is gone.
        setNavigationHeaderActions(binding?.navigationHeaderView)
        binding?.navigationHeaderView?.title = getStringRes(strings.verify_phone)

        binding?.continueButton?.text = getStringRes(strings.referral_start_v2)

        binding?.phoneInput?.setHint(getStringRes(strings.contact_phone_greek))

        binding?.descriptionText?.text = getStringRes(strings.add_mobile_number)

        // Three spans, all regular weight at 16sp: the localized lead-in with a trailing space
        // added, the phone number in the dominant text color, and the closing phrase in the basic
        // text color.
        val helpMeTextFormattedText: SpannableStringBuilder = StringUtilsV2.getFormattedTextV2(
            Pair(
                getStringRes(strings.for_any_problem_you_can_call_our_team_at).addSpace(end = true),
                FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Regular),
                    AbsoluteSizeSpan(PixelUtils.getPixels(TypedValue.COMPLEX_UNIT_SP, 16f)),
                    ForegroundColorSpan(getNeutralScheme().basicText.intColor)
                )
            ),
            Pair(
                "210 5550100",
                FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Regular),
                    AbsoluteSizeSpan(PixelUtils.getPixels(TypedValue.COMPLEX_UNIT_SP, 16f)),
                    ForegroundColorSpan(getNeutralScheme().basicTextDominant.intColor)
                )
            ),
            Pair(
                getStringRes(strings.every_day_to_help_you),
                FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Regular),
                    AbsoluteSizeSpan(PixelUtils.getPixels(TypedValue.COMPLEX_UNIT_SP, 16f)),
                    ForegroundColorSpan(getNeutralScheme().basicText.intColor)
                )
            )
        )
        // The whole help text gets the click handler, not only the number part. The activity is
        // wrapped in a WeakReference before it is handed to the call helper.
        binding?.helpMeText?.text = helpMeTextFormattedText
        binding?.helpMeText?.setOnSingleClickListener {
            makeAPhoneCall(WeakReference(activity), "210 5550100")
        }

        // Check each time a user types
        binding?.phoneInput?.textInputEditText?.addTextChangedListener(object : AppTextWatcher() {
            // Ignores the callback arguments and re-reads the whole field, so typed, pasted and
            // deleted text are judged the same way.
            override fun onTextChanged(value: CharSequence, start: Int, before: Int, count: Int) {
                setButtonState(isInputValid())
            }

        })

        // Dimmed before the click handler is attached. The setButtonState call at the end of
        // initUI then sets the final opacity and enabled state from the current text.
        binding?.continueButton?.setHalfOpacity()
        binding?.continueButton?.setOnSingleClickListener {
            // Checked again at click time. The raw field text, not a cleaned-up form, is what goes
            // to sendOtp.
            if (isInputValid()) {
                listener?.sendOtp(
                    binding?.phoneInput?.text.toString(),
                    OtpReasonEnum.MOBILE_PHONE_INITIALIZE
                )
            }
        }

        // Initial state for button
        if (isInputValid())
            // Covers text already in the field when the view is created, since no change event has
            // fired for it yet.
            setButtonState(true)
        else
            setButtonState(false)
    }

    // endregion

    // region Internal Methods

    internal fun isInputValid(): Boolean {
        // Empty or missing input returns false without calling isValidMobilePhoneNumber. Otherwise
        // that helper alone decides.
        var isValid = false
        if (binding?.phoneInput?.text?.isNotEmpty() == true)
            isValid = binding?.phoneInput?.text.toString().isValidMobilePhoneNumber()

        return isValid
    }

    private fun setButtonState(enable: Boolean) {
        // Returns early once the view is destroyed. Opacity, isEnabled and isClickable always
        // change together, so a dimmed button is also disabled.
        val continueButton = binding?.continueButton ?: return
        if (enable) {
            continueButton.setFullOpacity()
            continueButton.isEnabled = true
            continueButton.isClickable = true
        } else {
            continueButton.setHalfOpacity()
            continueButton.isEnabled = false
            continueButton.isClickable = false
        }
    }

    // endregion

    // region Overridden Methods

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OtpListener)
            listener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupUIColorsFromRAD, so the scheme colors are applied on top of the views
        // initUI configured.
        initUI()
        setupUIColorsFromRAD()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        // Uses the neutral scheme's background, text and accent colors. For the help text, the
        // spans built in initUI take precedence over the color set here for the ranges they cover.
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)

        binding?.descriptionText?.setTextColor(getNeutralScheme().basicText.intColor)

        binding?.continueButton?.setBackgroundColor(getNeutralScheme().basicAccent.intColor)
        binding?.continueButton?.setTextColor(getNeutralScheme().basicTextOnAccent.intColor)

        binding?.helpMeText?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVerifyMsisdnBinding {
        // Inflated with attachToParent set to false, because the fragment framework attaches the
        // returned root view itself.
        return FragmentVerifyMsisdnBinding.inflate(inflater, container, false)
    }

    // endregion

    // region Companion

    companion object {
        @JvmStatic
        fun newInstance(): VerifyMsisdnFragment {
            return VerifyMsisdnFragment()
        }
    }

    // endregion

}
