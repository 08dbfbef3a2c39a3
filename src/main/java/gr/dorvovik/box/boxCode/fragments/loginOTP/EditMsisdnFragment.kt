/*
 * Lets the user change the mobile number used for OTP validation, or, in the personal-data flow,
 * delete the profile instead. initUI runs from onViewCreated: it wires the input and buttons and
 * fills a drawer with the user's known lines. Picking a line in the drawer calls buttonClicked,
 * which copies it into the input and rebuilds the drawer. The save button is enabled only while
 * isInputValid holds, and this is rechecked on each text change, drawer pick and
 * PhoneVerifiedEvent. Save and delete go to the hosting activity through listener.
 */
package gr.dorvovik.box.boxCode.fragments.loginOTP

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.OtpListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.RadioButtonWithText
import gr.dorvovik.box.boxCode.customViews.RadioButtonWithTextListener
import gr.dorvovik.box.boxCode.events.PhoneVerifiedEvent
import gr.dorvovik.box.boxCode.helpers.isValidMobilePhoneNumber
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.databinding.FragmentEditMsisdnBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity

// Disables the view for [timeout] ms after each click so that repeated taps are ignored.
private inline fun View.setOnSingleClickListener(timeout: Long = 600L, crossinline onClick: () -> Unit) {
    setOnClickListener {
        // setSavePhoneButtonState also toggles isEnabled, so taps on a button that validation has
        // disabled are dropped here too.
        if (!isEnabled) return@setOnClickListener
        // Past the guard above this is always true, so the delayed task turns the view back on.
        val enabled = isEnabled
        isEnabled = false
        // Posted to the main looper so the restore runs on the UI thread after timeout ms (600 ms
        // by default).
        Handler(Looper.getMainLooper()).postDelayed({ isEnabled = enabled }, timeout)
        onClick()
    }
}

class EditMsisdnFragment : BaseBindingFragmentV2<FragmentEditMsisdnBinding>(), RadioButtonWithTextListener {

    companion object {
        @JvmStatic
        fun newInstance(phone: String, isFromPersonalDataFlow: Boolean): EditMsisdnFragment {
            return EditMsisdnFragment().also {
                it.phone = phone
                it.isFromPersonalDataFlow = isFromPersonalDataFlow
            }
        }
    }

    /**
     * Set in onAttach only when the host implements OtpListener; while it is null, save and delete
     * do nothing.
     */
    internal var listener: OtpListener? = null
    private var isFromPersonalDataFlow = false
    private var phone: String? = null

    private fun getAssetOptionViews(userMobileOptions: ArrayList<KmmAssetsInfo>, phoneTextFieldText: String): ArrayList<RadioButtonWithText> {

        // Moves the option equal to the user's current number to the front and keeps the order
        // within each group; for example, [A, B, C] with current B gives [B, A, C].
        val (currentMsisdn, notCurrentMsisdn) = userMobileOptions.partition { it.msisdn == UserSingleton.sharedInstance.userMsisdn }

        // A button is checked when its number equals phoneTextFieldText, so the selection follows
        // the text passed in, not the stored user number.
        return (currentMsisdn + notCurrentMsisdn).map { radioButton ->
            return@map RadioButtonWithText(
                requireContext(),
                null,
                0,
                text = radioButton.msisdn,
                textColor = neutralScheme.basicText.intColor,
                isChecked = radioButton.msisdn == phoneTextFieldText,
                listener = this
            )
        }.toArrayList()
    }

    private fun initUI() {

        setupUIColorsFromRAD()

        setHeaderTitle(if (isFromPersonalDataFlow) getStringRes(MR.strings.personal_data_delete_profile_title) else getStringRes(MR.strings.contact_information))

        binding?.descriptionText?.text = getStringRes(MR.strings.modify_msisdn_for_otp_validation_text)

        // The phone editor appears only outside the personal-data flow, and the delete section
        // only inside it.
        binding?.phoneInputLayout?.let { ViewUtils.setVisibleOrGone(it, !isFromPersonalDataFlow) }
        binding?.deleteProfileLayout?.let { ViewUtils.setVisibleOrGone(it, isFromPersonalDataFlow) }

        binding?.phoneInput?.setText(phone)
        // Puts the cursor after the prefilled number; it stays at 0 when phone is null.
        binding?.phoneInput?.getEditText()?.setSelection(phone?.length ?: 0)

        binding?.phoneInput?.setOnValueChangeCallback {
            setSavePhoneButtonState(isInputValid())
        }

        binding?.saveButton?.text = getStringRes(MR.strings.button_save)
        binding?.saveButton?.setHalfOpacity()

        binding?.saveButton?.setOnSingleClickListener {
            // Sends the typed text with MOBILE_PHONE_UPDATE only if it is still valid at click
            // time.
            if (isInputValid()) {
                FirebaseUtilities.logEvent("add_profile_phone")
                listener?.sendOtp(
                    binding?.phoneInput?.text.toString(),
                    OtpReasonEnum.MOBILE_PHONE_UPDATE
                )
            }
        }

        binding?.deleteProfileTextview?.text = getStringRes(MR.strings.delete_profile_description_text)
        binding?.deleteProfile?.text = getStringRes(MR.strings.delete_profile_button)

        binding?.deleteProfile?.setOnSingleClickListener {
            // deleteProfile runs only after the user confirms; closing the dialog does nothing.
            displayAlert(
                title = getStringRes(MR.strings.delete_profile_button),
                message = getStringRes(MR.strings.delete_profile_confirmation),
                okButtonString = getStringRes(MR.strings.delete),
                closeButtonString = getStringRes(MR.strings.return_button_title),
                onOK = { listener?.deleteProfile() },
                onClose = { }
            )
        }

        setSavePhoneButtonState(isInputValid())
        setupMobileOptionsDrawerView(phone ?: "")
        binding?.userMobileOptionsDrawer?.setCollapsed()
    }

    @VisibleForTesting
    internal fun isInputValid(): Boolean {
        // The check against UserSingleton means that retyping the current number keeps save
        // disabled.
        val isValid = binding?.phoneInput?.text.toString().isValidMobilePhoneNumber()
        val isCurrentMsisdn = binding?.phoneInput?.text.toString() == UserSingleton.sharedInstance.userMsisdn

        // The empty check runs on the raw text, so missing text fails even though its toString
        // form would not be empty.
        return !binding?.phoneInput?.text.isNullOrEmpty() &&
                isValid &&
                !isCurrentMsisdn
    }

    private fun setSavePhoneButtonState(enable: Boolean) {
        // Opacity, enabled and clickable always change together, so a dimmed button never takes
        // clicks.
        binding?.saveButton?.let {
            if (enable) {
                it.setFullOpacity()
                it.isEnabled = true
                it.isClickable = true
            } else {
                it.setHalfOpacity()
                it.isEnabled = false
                it.isClickable = false
            }
        }
    }

    private fun setupMobileOptionsDrawerView(phone: String) {

        // Show the "Found your mobile lines" expandable drawer if there are more than 1 lines
        val userMobileOptions: ArrayList<KmmAssetsInfo>? = UserSingleton.sharedInstance.userAssetInfo?.toArrayList()
        // A null asset list counts as 0 lines.
        val mobileLinesCount = userMobileOptions?.size ?: 0
        // The drawer shows only for two or more lines; with one line it is hidden but still
        // filled.
        val showMobileOptionsDrawer = mobileLinesCount > 1
        // Cleared first because buttonClicked calls this again, and the views would otherwise be
        // added twice.
        binding?.userMobileOptionsDrawer?.clearDrawer()
        binding?.userMobileOptionsDrawer?.let { ViewUtils.setVisibleOrGone(it, showMobileOptionsDrawer) }
        // The title includes the line count, e.g. 3 for three assets.
        binding?.userMobileOptionsDrawer?.updateTitleOfDrawer(getStringRes(MR.strings.found_mobile_numbers, mobileLinesCount))
        (userMobileOptions?.let { ArrayList(it) } ?: ArrayList()).let { mutableUserFixedOptions ->
            getAssetOptionViews(mutableUserFixedOptions, phone).forEach { radioButtonWithText ->
                binding?.userMobileOptionsDrawer?.addViewToDrawer(radioButtonWithText)
            }
        }
    }

    /**
     * Called by a drawer radio button; rebuilding the drawer moves the checked mark to the chosen
     * number.
     */
    override fun buttonClicked(text: String) {
        binding?.phoneInput?.setText(text)
        setSavePhoneButtonState(isInputValid())
        setupMobileOptionsDrawerView(text)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OtpListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPhoneVerified(event : PhoneVerifiedEvent){
        Timber.d("EditMsisdnFragment: onPhoneVerified()")
        setSavePhoneButtonState(isInputValid())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.descriptionText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.deleteProfileTextview?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.userMobileOptionsDrawer?.setupColors()
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentEditMsisdnBinding {
        // attachToParent is false because the fragment framework adds the root view itself.
        return FragmentEditMsisdnBinding.inflate(layoutInflater, viewGroup, false)
    }
}
