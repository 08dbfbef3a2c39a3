/*
 * Lets a user enter an identifier, either a mobile phone number or an email address, and asks the
 * server to resend an activation code for it. The field's text watcher enables the resend button
 * only while the field has text. The keyboard's done action and the button both pass the current
 * text to onNext. onNext checks the text locally, shows loading and calls
 * WebServices.resendActivationCode. A success dialog then navigates back. On TV, key listeners on
 * the close button, the input and the resend button move D-pad focus among those three views.
 */
package gr.dorvovik.id.sdk.ui.flow.initialisation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.WebServices
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentAddDorvovikIdBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import kotlin.jvm.JvmStatic
import timber.log.Timber

class AddDorvovikIdFragment : KotlinBaseFragment() {

    private var mListener: InitialisationListener? = null
    /**
     * Null until onCreateView runs, so every use goes through safe calls and silently does nothing
     * while there is no view.
     */
    private var binding: SdkFragmentAddDorvovikIdBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes this cast throw; the exception is
            // caught and logged, mListener stays null, and the fragment still attaches.
            mListener = context as InitialisationListener
        } catch (e: Exception) {
            Timber.d(context.javaClass.name + " should implement InitialisationListener")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflating with attachToRoot false leaves adding the view to the fragment framework; bind
        // then wraps the inflated root.
        binding = SdkFragmentAddDorvovikIdBinding.bind(
            inflater.inflate(
                R.layout.sdk_fragment_add_dorvovik_id,
                container, false
            )
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI needs the views from onCreateView, so it runs only once the view exists.
        initUI()
    }

    private fun initUI() {
        setToolbarTitle(getString(R.string.activate_account_resend_code_title))

        //Init the listeners for the input validations
        binding?.dorvovikIdForResend?.editText?.addTextChangedListener(object : AppTextWatcher() {
            // Only an empty string disables the button, so a field holding just spaces enables it;
            // onNext's validation then rejects that text.
            override fun onTextChanged(s: String) {
                if (s.isEmpty()) {
                    //disable the next button
                    setNextButtonEnabled(false)
                } else {
                    //enable the next button
                    setNextButtonEnabled(true)
                }
            }
        })
        //show the email keypad
        binding?.dorvovikIdForResend?.editText?.inputType =
            (InputType.TYPE_CLASS_TEXT
                    or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        //done functionality from the keyboard
        binding?.dorvovikIdForResend?.textInputEditText?.setDoneFunctionality {
            // The done key and the button read the field at the moment they fire, so both send
            // exactly the text currently shown.
            onNext(binding?.dorvovikIdForResend?.editText?.text.toString())
        }
        binding?.resendCodeButton?.setOnClickListener {
            onNext(binding?.dorvovikIdForResend?.editText?.text.toString())
        }

        // Starts disabled because the field begins empty and the watcher reacts only to later
        // changes.
        setNextButtonEnabled(false)
        setTVNavigation()
    }

    /**
     * D-pad map for the input on TV. Returning true consumes the key. Left and right are swallowed
     * so focus stays in the field. Down goes to the resend button only if it is enabled, otherwise
     * to the close button.
     */
    private fun onDorvovikIdKeyPad(codeView: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                //will go to next button
                if (binding != null) {
                    //focus the resend button only when it is enabled
                    if (binding?.resendCodeButton != null && binding?.resendCodeButton!!.isEnabled) {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.resendCodeButton)
                        return true
                    }
                }
                //focus on the close button
                closeButton?.requestFocus()
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                //focus on close button
                ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                return true
            }
        }
        // Keys not handled above, and every non-ACTION_DOWN event, return false so the normal
        // handling such as typing still happens.
        return false
    }

    /**
     * D-pad map for the resend button: Down and Left go to close, Up returns to the input, and
     * Right is swallowed.
     */
    private fun onNextKeyPad(nextButton: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                //will focus on the close button
                ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                //focus on dorvovikIdForResend
                ContextUtils.hideKeyboardAndFocus(activity, binding?.dorvovikIdForResend)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                //focus on close button
                ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                return true
            }
        }
        return false
    }

    /**
     * D-pad map for the close button: Down and Right go to the input, Up goes to the resend
     * button, and Left is swallowed.
     */
    private fun onCloseKeyPad(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN) {
                ContextUtils.hideKeyboardAndFocus(activity, binding?.dorvovikIdForResend)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP) {
                //focus on next button
                ContextUtils.hideKeyboardAndFocus(activity, binding?.resendCodeButton)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT) {
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT) {
                ContextUtils.hideKeyboardAndFocus(activity, binding?.dorvovikIdForResend)
                return true
            }
        }
        return false
    }

    /**
     * The text passes if either check accepts it. For example, text that is a valid email but not
     * a mobile number still passes. A local rejection shows the same message as a failed request.
     */
    private fun onNext(dorvovikId : String) {
        if (!PhoneUtils.isMobilePhone(dorvovikId) && !StringUtils.validateEmail(
                dorvovikId
            )
        ) {
            // neither a mobile phone nor a valid email
            showError(
                R.string.dorvovik_id_title,
                R.string.authentication_resend_failure,
                R.string.try_again)
            return
        }

        // Loading is shown only after the text passes validation, so a local rejection never
        // leaves a spinner behind.
        showLoading()

        WebServices.resendActivationCode(dorvovikId, object : RequestCallback<Void> {
            override fun onError(error: RequestFailedException) {
                // Loading is hidden first so the error is not shown behind it; the user stays on
                // this screen and can try again.
                hideLoading()
                showError(
                    R.string.dorvovik_id_title,
                    R.string.authentication_resend_failure,
                    R.string.try_again
                )
            }

            override fun onSuccess(data: Void?) {
                hideLoading()
                // The response can arrive after the fragment is detached. This early return stops
                // requireContext and requireActivity below from throwing IllegalStateException.
                if (!isAdded) return
                // Confirming the dialog triggers a back press through the activity's dispatcher,
                // which leaves this screen once the code has been resent.
                DialogUtils.showMessageOneOption(
                    getString(R.string.dorvovik_id_title),
                    getString(R.string.authentication_resend_success),
                    getString(R.string.ok),
                    requireContext(),
                    { dialogInterface: DialogInterface?, i: Int ->
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    },
                    null
                )
            }
        })
    }

    private fun setNextButtonEnabled(enable: Boolean) {
        // This enabled state also decides where D-pad Down from the input goes on TV.
        binding?.resendCodeButton?.isEnabled = enable
    }

    private fun setTVNavigation() {
        // getInstance may return null; comparing with true treats null like a non-TV device, so no
        // key listeners are installed.
        if (ActivateAccountManager.getInstance()?.isTv == true) {
            closeButton?.setOnKeyListener { view, keyCode, event -> onCloseKeyPad(view, keyCode, event) }
            binding?.dorvovikIdForResend?.setOnKeyListener { view, keyCode, event -> onDorvovikIdKeyPad(view, keyCode, event) }
            binding?.resendCodeButton?.setOnKeyListener { view, keyCode, event -> onNextKeyPad(view, keyCode, event) }
        }
    }

    override fun showClose(): Boolean {
        return true
    }

    companion object {
        /**
         * Lets Java callers use newInstance as a static method without going through Companion.
         */
        @JvmStatic
        fun newInstance(): AddDorvovikIdFragment {
            return AddDorvovikIdFragment()
        }
    }

}
