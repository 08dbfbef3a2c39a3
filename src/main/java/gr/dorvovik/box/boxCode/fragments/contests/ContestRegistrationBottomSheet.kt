/*
 * Shows a bottom sheet that asks for a contact phone and acceptance of contest terms, then passes
 * the phone to a delegate. `newInstance` stores the contest and delegate, and `initView` builds
 * the views and prefills any saved phone. Phone validation sets `phoneOk`, and taps on the
 * checkbox flip `termsChecked`. `updateButton` enables the CTA only when both flags are true. A
 * CTA click checks the phone once more, saves it in `UserSingleton`, notifies the delegate and
 * dismisses the sheet.
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.isValidMobilePhoneNumber
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.RewardClaimBottomSheetBinding
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ContestRegistrationBottomSheet : BaseBottomSheetV2<RewardClaimBottomSheetBinding>() {

    /**
     * Receives the phone on submit; if it is null, `doClaim` still dismisses the sheet.
     */
    var delegate: ContestsRegistrationBottomsheetInterface? = null

    /**
     * Read only for `termsUrl` when the terms text is tapped; a null contest makes that tap open
     * nothing.
     */
    var contest: KmmContestModel? = null

    companion object {
        fun newInstance(contest: KmmContestModel?,delegate: ContestsRegistrationBottomsheetInterface): ContestRegistrationBottomSheet {
            val bottomSheet = ContestRegistrationBottomSheet()

            bottomSheet.contest = contest
            bottomSheet.delegate = delegate

            return bottomSheet
        }
    }

    /**
     * The delegate is notified first, then the sheet dismisses itself.
     */
    private fun doClaim(phone: String) {
        delegate?.registerClicked(phone)
        dismissAllowingStateLoss()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardClaimBottomSheetBinding.inflate(inflater, container, false)

    private fun setupContactPhoneView() {
        binding?.contactPhoneLabel?.text = MR.strings.box_checkout_contact_phone.getStringRes()
        binding?.contactPhoneEditText?.inputType = InputType.TYPE_CLASS_PHONE
        binding?.contactPhoneEditText?.maxLines = 1
        binding?.contactPhoneEditText?.setHintText(MR.strings.enter_contact_phone.getStringRes(), false)

        // Pressing done and losing focus both run the same validation, so the CTA state follows
        // either action.
        binding?.contactPhoneEditText?.onDoneClicked { text ->
            ContextUtils.hideKeyboard(activity)
            validatePhoneAndUpdateCTA(text)
        }

        binding?.contactPhoneEditText?.onFocusLostListener { text ->
            ContextUtils.hideKeyboard(activity)
            validatePhoneAndUpdateCTA(text)
        }
    }

    /**
     * Checks the number again without relying on `phoneOk`; an invalid number returns silently and
     * nothing is saved or sent.
     */
    private fun submitClicked() {
        binding?.contactPhoneEditText?.text?.let {
            if (it.isValidMobilePhoneNumber().not()) return

            UserSingleton.sharedInstance.setContactPhone(it)

            doClaim(it)
        }
    }

    /**
     * Both flags start false, so the CTA stays disabled until a valid phone and terms acceptance
     * are both present.
     */
    private var phoneOk = false
    private var termsChecked = false

    private fun updateButton() {
        setCTAEnabled(termsChecked && phoneOk)
    }

    private fun updateContactPhoneView() {
        // With no saved phone the method returns and `phoneOk` stays false.
        val contactPhone = UserSingleton.sharedInstance.getContactPhone() ?: return

        binding?.contactPhoneEditText?.setText(contactPhone)
        // A saved phone is trusted without validation until the user edits it.
        phoneOk = true

        // One-shot callback: it validates the first edit and then removes itself, so later edits
        // rely on done or focus-loss validation.
        binding?.contactPhoneEditText?.setAfterTextChangedCallback {
            validatePhoneAndUpdateCTA(it)
            binding?.contactPhoneEditText?.setAfterTextChangedCallback(null)
        }
    }

    /**
     * Null or empty input shows the required error, and any other invalid text shows the
     * invalid-number error. Both cases clear `phoneOk`, while a valid number clears the error and
     * sets it. Every path ends by refreshing the CTA.
     */
    private fun validatePhoneAndUpdateCTA(inputPhoneValue: String?) {
        if (!inputPhoneValue.isNullOrEmpty()) {
            if (!inputPhoneValue.isValidMobilePhoneNumber()) {
                binding?.contactPhoneEditText?.setError(MR.strings.invalid_phone_number.getStringRes())
                phoneOk = false
            } else {
                binding?.contactPhoneEditText?.setError(null)
                phoneOk = true
            }
        } else {
            binding?.contactPhoneEditText?.setError(MR.strings.contact_phone_is_required.getStringRes())
            phoneOk = false
        }

        updateButton()
    }

    override fun initView() {
        setCancelable(true)
        showHideCTA(true)

        binding?.root?.let { rootView ->
            val bottomPadding =
                resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta).toInt()
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                bottomPadding
            )
        }

        setTitle(MR.strings.want_to_participate.getStringRes())
        // Setup must come before the prefill, so the saved phone lands in an already configured
        // field.
        setupContactPhoneView()
        updateContactPhoneView()

        setCTATitle(MR.strings.want_to_participate.getStringRes())
        // Runs after the prefill; with a saved phone the CTA is still disabled because
        // `termsChecked` starts false.
        updateButton()

        binding?.rewardDescriptionText?.setText(MR.strings.contest_register_instructions.getStringRes())

        binding?.termsText?.text = HtmlCompat.fromHtml(
            MR.strings.terms_acceptance.getStringRes(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        binding?.termsText?.let { termsText ->
            termsText.setOnClickListener {
                if (!termsText.isEnabled) return@setOnClickListener

                // Ignore repeated taps until the view is re-enabled
                termsText.isEnabled = false
                // Re-enables the view 600 ms later on the main thread, which limits the link to
                // one tap in that window.
                Handler(Looper.getMainLooper()).postDelayed( {
                    termsText.isEnabled = true
                }, 600)

                val termsUrl = contest?.termsUrl
                // A null or empty terms URL makes the tap do nothing beyond the debounce.
                if (!termsUrl.isNullOrEmpty()) {
                    startActivity(
                        WebViewActivity.getInstance(
                            context = requireContext(),
                            title = MR.strings.contest_terms_2.getStringRes().getOrEmpty(),
                            url = termsUrl
                        )
                    )
                }
            }
        }

        binding?.termsCheckBox?.let { termsCheckBox ->
            termsCheckBox.setOnClickListener {
                if (!termsCheckBox.isEnabled) return@setOnClickListener

                // Ignore repeated taps until the view is re-enabled
                termsCheckBox.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed( {
                    termsCheckBox.isEnabled = true
                }, 600)

                // Acceptance comes from this flag toggling on each handled tap, not from reading
                // the checkbox's own checked state.
                termsChecked = !termsChecked
                binding?.termsCheckBox?.updateColorWithRAD()

                updateButton()
            }
        }

        // Colours the checkbox once at start, before any tap.
        binding?.termsCheckBox?.updateColorWithRAD()
    }

    override fun onCTAClick() {
        // Focus is dropped before submitting; `submitClicked` validates the text itself either
        // way.
        binding?.contactPhoneEditText?.clearFocus()

        submitClicked()
    }

    override fun onExitClick() {
        dismiss()
    }

    /**
     * Applies neutral scheme colours after the base class sets up its own.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.apply {
            rewardClaimLinearLayoutBg.setBackgroundColor(neutralScheme.basicBackground.intColor)

            contactPhoneLabel.setTextColor(neutralScheme.basicText.intColor)

            termsText.setTextColor(neutralScheme.basicText.intColor)

            root.setBackgroundTint(neutralScheme.basicBackground.intColor)

            rewardDescriptionText.setTextColor(neutralScheme.basicTextRecessive.intColor)
        }
    }
}
