package gr.dorvovik.box.boxCode.fragments.rewards

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimModel
import gr.dorvovik.box.boxCode.events.ProfileUpdatedEvent
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.isValidMobilePhoneNumber
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.databinding.RewardClaimBottomSheetBinding
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet for claiming a reward: the CTA is enabled only after the terms checkbox is toggled
 * on and the phone passes validation, and pressing it sends the claim with that phone.
 */
class RewardClaimBottomSheet : BaseBottomSheetV2<RewardClaimBottomSheetBinding>() {
    /**
     * Set by validatePhoneAndUpdateCTA, or set to true without validation when a stored phone is
     * prefilled; read only by updateButton.
     */
    private var phoneOk = false
    /**
     * Flipped on each checkbox click rather than read from the checkbox, so it relies on every
     * click reaching the listener.
     */
    private var termsChecked = false

    /**
     * Only read here; while null, initView shows empty texts and submitClicked returns without
     * claiming.
     */
    var reward: RewardModel? = null
        private set

    companion object {}

    /**
     * Shows progress, then hides it in the repository callback. A general error is checked before
     * a claim error, and both paths dismiss the sheet once the error is handled.
     */
    private fun doClaim(reward: RewardModel, contactPhone: String) {
        showProgressBar(true)
        RewardsRepository.claimReward(reward._id, contactPhone, { model: RewardClaimModel?, _: Repository.RepositoryResult?, error: ErrorWrapperModel?, claimError: ErrorWrapperModel? ->
            showProgressBar(false)
            if (error != null) {
                baseFragment?.handleError(error, true, { dismissAllowingStateLoss() })
            } else if (claimError != null) {
                baseFragment?.handleError(claimError, true, { dismissAllowingStateLoss() })
            } else {
                // On success the points are refreshed with the forced flag, and
                // ProfileUpdatedEvent is posted only from that refresh's callback, so listeners
                // see the new points.
                LoyaltySingleton.getSharedInstance()
                    .getUserPoints(true) { EventBus.getDefault().post(ProfileUpdatedEvent()) }
                baseFragment?.displayAlert(
                    getStringRes(MR.strings.congrats),
                    model?.successMessage,
                    { dismissAllowingStateLoss() }
                )
            }
        })
    }

    /**
     * Both the done action and focus loss hide the keyboard and revalidate, so phoneOk keeps up
     * with edits made before the CTA is pressed.
     */
    private fun setupContactPhoneView() {
        binding?.contactPhoneLabel?.text =
            getStringRes(MR.strings.box_checkout_contact_phone)
        binding?.contactPhoneEditText?.inputType = InputType.TYPE_CLASS_PHONE
        binding?.contactPhoneEditText?.maxLines = 1

        binding?.contactPhoneEditText?.setHintText(
            getStringRes(MR.strings.enter_contact_phone),
            false
        )

        binding?.contactPhoneEditText?.onDoneClicked { inputPhoneValue: String? ->
            ContextUtils.hideKeyboard(activity)
            validatePhoneAndUpdateCTA(inputPhoneValue)
        }

        binding?.contactPhoneEditText?.onFocusLostListener { inputPhoneValue: String? ->
            ContextUtils.hideKeyboard(activity)
            validatePhoneAndUpdateCTA(inputPhoneValue)
        }
    }

    /**
     * Reads the phone from the field, not from phoneOk, so the check below runs even when the
     * button state is stale.
     */
    private fun submitClicked() {
        val inputPhoneValue = binding?.contactPhoneEditText?.text ?: return

        if (!inputPhoneValue.isValidMobilePhoneNumber()) // just in case
            return
        // The phone is stored before the reward null check, so it is saved even when no claim is
        // sent.
        UserSingleton.getSharedInstance().setContactPhone(inputPhoneValue)
        // Without a reward there is nothing to claim, so the CTA does nothing.
        val currentReward = reward ?: return
        doClaim(currentReward, inputPhoneValue)
    }

    /**
     * For example, a valid phone with the terms unchecked gives false && true, so the CTA stays
     * disabled.
     */
    private fun updateButton() {
        setCTAEnabled(termsChecked && phoneOk)
    }

    /**
     * Returns early with no stored phone, leaving phoneOk false. Otherwise it prefills the field
     * and trusts the stored value as valid.
     */
    private fun updateContactPhoneView() {
        val contactPhoneNumber = UserSingleton.getSharedInstance().getContactPhone() ?: return

        binding?.contactPhoneEditText?.text = contactPhoneNumber
        phoneOk = true

        // Validate only the first edit of the prefilled phone, then stop listening
        binding?.contactPhoneEditText?.setAfterTextChangedCallback { str: String? ->
            validatePhoneAndUpdateCTA(str)
            // Removing the callback from inside itself makes it one-shot. Later edits are
            // validated only on done or focus loss.
            binding?.contactPhoneEditText?.setAfterTextChangedCallback(null)
        }
    }

    /**
     * Null or empty input gets the required error. Non-empty input that fails
     * isValidMobilePhoneNumber gets the invalid error. Any other input clears the error. Every
     * branch ends in updateButton.
     */
    private fun validatePhoneAndUpdateCTA(inputPhoneValue: String?) {
        if (inputPhoneValue.isNullOrEmpty()) {
            binding?.contactPhoneEditText?.error =
                getStringRes(MR.strings.contact_phone_is_required)
            phoneOk = false
        } else {
            if (!inputPhoneValue.isValidMobilePhoneNumber()) {
                binding?.contactPhoneEditText?.error =
                    getStringRes(MR.strings.invalid_phone_number)
                phoneOk = false
            } else {
                binding?.contactPhoneEditText?.error = null
                phoneOk = true
            }
        }
        updateButton()
    }

    override fun initView() {
        isCancelable = true

        showHideCTA(true)
        setTitle(getStringRes(MR.strings.redeem_points_for_gift))

        setCTATitle(getStringRes(MR.strings.redeem_points_for_gift))

        binding?.reviewLayout?.let {
            val paddingBottomInPixels = resources
                .getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta)
                .toInt()

            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                paddingBottomInPixels
            )
        }

        // Order matters: listeners are set, then a stored phone may set phoneOk, and only then is
        // the button state computed.
        setupContactPhoneView()
        updateContactPhoneView()
        updateButton()

        binding?.rewardDescriptionText?.text = reward?.claimInstructions.getOrEmpty()
        // The formatted string is parsed as HTML in compact mode. A missing reward name is passed
        // as an empty string.
        binding?.termsText?.text = HtmlCompat.fromHtml(
            getStringRes(
                MR.strings.agree_with_terms_bold,
                reward?.name ?: ""
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // Disables the text for 600 ms to block repeat taps. originalIsClickable is always true
        // here, because a disabled view returns earlier.
        binding?.termsText?.setOnClickListener {
            val view: View? = binding?.termsText

            if (view == null) {
                return@setOnClickListener
            }

//            disable button click to prevent multiple invocations
            if (!view.isEnabled) {
                return@setOnClickListener
            }

            val originalIsClickable = view.isEnabled
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = originalIsClickable }, 600)


            context?.let {
                val terms = reward?.terms
                // The web page opens only when a context exists and the reward has non-empty
                // terms.
                if (!terms.isNullOrEmpty()) {
                    startActivity(
                        WebViewActivity.getInstance(
                            it,
                            getStringRes(MR.strings.terms_of_use_alt) + " " + reward?.name,
                            terms
                        )
                    )
                }
            }

        }

        updateButton()
        // Same 600 ms guard as the terms text. Each accepted click toggles termsChecked and
        // recomputes the CTA.
        binding?.termsCheckBox?.setOnClickListener {
            val view: View? = binding?.termsCheckBox

            if (view == null) {
                return@setOnClickListener
            }

//            disable button click to prevent multiple invocations
            if (!view.isEnabled) {
                return@setOnClickListener
            }

            val originalIsClickable = view.isEnabled
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = originalIsClickable }, 600)

            termsChecked = !termsChecked
            updateButton()
        }
    }

    /**
     * Clears focus before submitting. submitClicked revalidates on its own.
     */
    override fun onCTAClick() {
        binding?.contactPhoneEditText?.clearFocus()
        submitClicked()
    }

    override fun onExitClick() {
        // Uses plain dismiss, while the claim callbacks use dismissAllowingStateLoss.
        dismiss()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RewardClaimBottomSheetBinding {
        // Passes false for attachToRoot, so the base class decides where the view is placed.
        return RewardClaimBottomSheetBinding.inflate(inflater, container, false)
    }
}
