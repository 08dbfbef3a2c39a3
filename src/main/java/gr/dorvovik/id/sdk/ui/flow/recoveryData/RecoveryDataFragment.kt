/*
 * Shows a screen where the user either confirms their existing recovery contact or enters a new
 * phone number or email. After confirming or entering data, it either saves the data directly or
 * requests a one-time code for it. newInstance stores the view model and guid, and onViewCreated
 * then binds the two component views, shows or hides them from the model's state, and sizes the
 * image. Button callbacks write confirmCurrent or newRecoveryData into the shared model, validate
 * dataForVerification and call the user service. The fragment casts its activity to
 * RecoveryDataActivity for loading, OTP and login steps, so it must be hosted by that activity.
 */
package gr.dorvovik.id.sdk.ui.flow.recoveryData

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.enumeration.DorvovikIdHostOrientationType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.RecoveryDataViewModel
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.component.AddNewRecoveryButtonClicked
import gr.dorvovik.id.sdk.ui.component.RecoveryAddNewItemView
import gr.dorvovik.id.sdk.ui.component.RecoveryVerifyExistingView
import gr.dorvovik.id.sdk.ui.component.VerifyExistingClicked
import gr.dorvovik.id.sdk.ui.util.DialogUtils

class RecoveryDataFragment : KotlinBaseFragment() {
    /**
     * Set only by newInstance and not kept in the fragment arguments, so an instance built any
     * other way has null here and every ?. call on it does nothing.
     */
    private var recoveryDataModel: RecoveryDataViewModel? = null
    /**
     * Passed unchanged to sendValidationMessageForRecoveryData when a code is requested.
     */
    private var guid: String? = null
    private var verifyCurrentData: RecoveryVerifyExistingView? = null
    private var addNewData: RecoveryAddNewItemView? = null
    val layoutId: Int
        get() = R.layout.sdk_recovery_data_fragment


    /**
     * Views must be bound before showProperLayout configures them; the activity's loading
     * indicator is hidden only once the screen is set up.
     */
    private fun initUI() {
        bindViews()
        showProperLayout()
        setImageBasedOnOrientation()
        (activity as RecoveryDataActivity).hideLoading()
    }

    private fun bindViews() {
        verifyCurrentData = view?.findViewById(R.id.verified_current)
        addNewData = view?.findViewById(R.id.add_new)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * In landscape the image takes half the full display height from the system metrics, e.g. 1080
     * px tall gives 540; in any other orientation it fills its parent.
     */
    private fun setImageBasedOnOrientation() {
        val recoveryImage = view?.findViewById<ImageView>(R.id.recovery_image)

        recoveryImage?.let { image ->
            if (SignIn.getInstance(context).orientationType == DorvovikIdHostOrientationType.Landscape) {
                val height = Resources.getSystem().displayMetrics.heightPixels
                image.layoutParams.height = height / 2
            } else {
                image.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Needed so the changed layout height is applied on the next layout pass.
            view?.requestLayout()
        }
    }

    private fun setUpVerifyExistingView() {
        // The header shows the registration email when the model allows confirming it, otherwise
        // the already verified data.
        if (recoveryDataModel?.canConfirmRegistrationEmail() == true) {
            verifyCurrentData?.updateText(R.string.recovery_data_verify_email_header,
                    recoveryDataModel?.email)
        } else {
            verifyCurrentData?.updateText(R.string.recovery_data_header, recoveryDataModel?.verifiedData)
        }

        verifyCurrentData?.setVerifyExistingClicked(object : VerifyExistingClicked {
            override fun onConfirmButtonClicked() {
                // The flag is recorded before the model is queried below, so those checks run with
                // the confirm choice in place.
                recoveryDataModel?.confirmCurrent = true
                if (recoveryDataModel?.confirmCurrentDataAndIsVerified() == true) {
                    // Already verified data is saved at once without a validation token; otherwise
                    // it is validated and a code is sent.
                    updateRecoveryData(null)
                } else {
                    if (checkRecoveryDataValidity()) {
                        sendOTP()
                    }
                }
            }
        })
    }

    private fun setUpAddNewView() {
        // The header resource and the boolean both depend on canConfirmData; the boolean is true
        // only when there is no data to confirm.
        if (recoveryDataModel?.canConfirmData() == true) {
            addNewData?.updateText(R.string.recovery_data_add_new_subheader,
                    recoveryDataModel?.msisdn,
                    false,
                    recoveryDataModel?.shouldShowInformativeText())
        } else {
            addNewData?.updateText(R.string.no_verified_recovery_data_header,
                    recoveryDataModel?.msisdn,
                    true,
                    recoveryDataModel?.shouldShowInformativeText())
        }
        addNewData?.setContinueClicked(object : AddNewRecoveryButtonClicked {
            override fun onContinue(newData: String?) {
                // Clears the confirm choice and stores the typed value before validation, so the
                // check runs against the new input.
                recoveryDataModel?.confirmCurrent = false
                recoveryDataModel?.newRecoveryData = newData
                if (checkRecoveryDataValidity()) {
                    sendOTP()
                }
            }
        })
    }

    /**
     * Returns true for a mobile number that differs from msisdn, ignoring case, or for a valid
     * email. A number equal to msisdn opens an uncancelable dialog and returns false, and input
     * matching neither format shows the invalid-username error. The phone test runs first, so a
     * value passing both tests is handled as a phone.
     */
    private fun checkRecoveryDataValidity(): Boolean {
        val recoveryData = recoveryDataModel?.dataForVerification

        val isMobilePhone = PhoneUtils.isMobilePhone(recoveryData)
        val isEmail = StringUtils.validateEmail(recoveryData)

        return if (isMobilePhone) {
            if (recoveryData.equals(recoveryDataModel?.msisdn, ignoreCase = true)) {
                DialogUtils.showMessageWithCloseUncancelable(
                        dialogTitle,
                        getString(R.string.insert_different_recovery_username),
                        activity,
                        getString(R.string.device_auth_wrong_pin_message_during_set_up)
                ) { dialog, _ -> dialog.dismiss() }
                false
            } else {
                true
            }
        } else if (isEmail) {
            true
        } else {
            showError(-1, R.string.login_invalid_username_inserted)
            false
        }
    }

    /**
     * The verify view is shown only when the model can confirm data, while the add-new view is
     * always set up.
     */
    private fun showProperLayout() {
        if (recoveryDataModel?.canConfirmData() == true) {
            verifyCurrentData?.visibility = View.VISIBLE
            setUpVerifyExistingView()
        } else {
            verifyCurrentData?.visibility = View.GONE
        }
        setUpAddNewView()
    }

    /**
     * Loading is shown before the request, and each callback hides it again.
     */
    private fun sendOTP() {
        (activity as RecoveryDataActivity).showLoading()
        context?.let {
            val userService = ServiceProvider.getInstance(it).userService()
            userService.sendValidationMessageForRecoveryData(recoveryDataModel?.dataForVerification, guid,
                    object : RequestCallback<ValidationMessage> {
                        // as? with return skips both hiding the loader and the error when the
                        // fragment is no longer attached to a RecoveryDataActivity.
                        override fun onError(error: RequestFailedException?) {
                            (activity as? RecoveryDataActivity ?: return).hideLoading()

                            showError(error)
                        }

                        override fun onSuccess(data: ValidationMessage?) {
                            (activity as? RecoveryDataActivity ?: return).hideLoading()

                            goToOTPScreen()
                        }
                    })
        }
    }

    /**
     * The email flag is recomputed from the same data and passed, with the model, to the OTP
     * activity.
     */
    private fun goToOTPScreen() {
        val isEmail = StringUtils.validateEmail(recoveryDataModel?.dataForVerification)
        val activity = activity as RecoveryDataActivity
        activity.startOTPActivity(recoveryDataModel?.dataForVerification, isEmail, recoveryDataModel)
    }

    /**
     * Sends the current recovery data either as phone or as email, depending on its format,
     * together with the given validation token.
     */
    private fun updateRecoveryData(validationToken: String?) {
        (activity as RecoveryDataActivity).showLoading()

        val isEmail = StringUtils.validateEmail(recoveryDataModel?.dataForVerification)
        // Phone and email are each set only when the data matches that format; the tests are
        // independent, so an unmatched value sends both as null.
        val telephone = if (PhoneUtils.isMobilePhone(recoveryDataModel?.dataForVerification)) {
            recoveryDataModel?.dataForVerification
        } else {
            null
        }
        val email = if (isEmail) {
            recoveryDataModel?.dataForVerification
        } else {
            null
        }
        context?.let {
            val userService = ServiceProvider.getInstance(it).userService()
            userService.changeRecoverOptions(telephone, email, validationToken, object : RequestCallback<User> {
                // After an error dialog is dismissed, login still proceeds, so both outcomes end
                // in performLogin.
                override fun onError(error: RequestFailedException) {
                    (activity as? RecoveryDataActivity ?: return).hideLoading()

                    val title = getString(R.string.error_subtitle)
                    val message = getString(R.string.recovery_data_error)
                    DialogUtils.showMessageWithCloseUncancelable(title, message, activity, "OK") { dialog, _ ->
                        dialog.dismiss()
                        (activity as RecoveryDataActivity).performLogin()
                    }
                }

                override fun onSuccess(data: User) {
                    (activity as? RecoveryDataActivity ?: return).hideLoading()

                    (activity as RecoveryDataActivity).performLogin()
                }
            })
        }
    }

    companion object {
        /**
         * Lets Java callers use RecoveryDataFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(model: RecoveryDataViewModel?, guid: String?): RecoveryDataFragment {
            val fragment = RecoveryDataFragment()
            fragment.recoveryDataModel = model
            fragment.guid = guid
            return fragment
        }
    }
}
