/*
 * Shows a screen where the user types a code, keeps the submit button enabled only while the field
 * has text, and sends submit and resend taps to the host activity through InitialisationListener.
 * newInstance stores an optional prefilled code, onAttach takes the listener from the context,
 * onCreateView inflates the binding, and onViewCreated then calls initUI to wire everything up. On
 * TV, each focusable view gets its own key listener. These move focus between the close button,
 * code field, submit button and resend link on D-pad presses, hiding the keyboard along the way.
 */
package gr.dorvovik.id.sdk.ui.flow.initialisation

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager
import gr.dorvovik.id.sdk.databinding.SdkFragmentAddCodeInitialisationBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import timber.log.Timber

/**
 * Fragment used when the user needs to insert the code
 */
class AddCodeInitialisationFragment : KotlinBaseFragment() {

    /**
     * Set in onCreateView; every access uses safe calls, so code that runs before inflation does
     * nothing.
     */
    private var binding: SdkFragmentAddCodeInitialisationBinding? = null

    /**
     * Stays null when the host context does not implement InitialisationListener, and then submit
     * and resend taps do nothing.
     */
    private var mListener: InitialisationListener? = null

    /**
     * Prefilled code from newInstance, read once by initUI; null leaves the field empty.
     */
    private var selectedCode: String? = null

    private fun initUI() {
        setToolbarTitle(getString(R.string.activate_dorvovik_id))
        // Re-checks the button on each text change, so typing the first character enables it and
        // clearing the field disables it again.
        binding?.code?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(s: String) {
                setNextButtonEnabled()
            }
        })

        binding?.resendCode?.setOnClickListener {
            mListener?.onResendCodeClick()
        }
        // Setting the text fires the watcher registered above, so a prefilled code already enables
        // the submit button.
        selectedCode?.let { code ->
            binding?.code?.setText(code)
        }
        binding?.addCodeButton?.setOnClickListener {
            // Sends the current field text together with this fragment to the host.
            mListener?.onSendCode(binding?.code?.text.toString(), this)
        }

        // Sets the initial button state for the case where no code was prefilled and the watcher
        // has not fired.
        setNextButtonEnabled()
        setTVNavigation()
    }

    /**
     * Close button map: Down and Right go to the code field, Up goes to resend, and Left is
     * consumed so focus stays put. Returning true stops the system from moving focus itself.
     */
    private fun onCloseKeyPad(codeView: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        var used = false
        // Only ACTION_DOWN is handled; key-up events and unlisted keys return false and get
        // default handling.
        when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.code)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.resendCode)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.code)
                    used = true
                }
            }
        }// Skip ACTION_UP for generic remotes

        return used
    }

    /**
     * Code field map: Down goes to submit when it is enabled and otherwise to resend, Up and Left
     * go to close, and Right is consumed.
     */
    private fun onCodeKeyPad(codeView: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        var used = false
        when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    // Skips a disabled button; for example, with an empty field the submit button
                    // is disabled, so Down lands on resend.
                    if (binding?.addCodeButton != null && binding?.addCodeButton!!.isEnabled) {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.addCodeButton)
                    } else {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.resendCode)
                    }
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> used = true
            }
        }// Skip ACTION_UP for generic remotes

        return used
    }

    /**
     * Submit button map: Down goes to resend, Up goes back to the code field, Left goes to close,
     * and Right is consumed.
     */
    private fun onNextKeyPad(nextView: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        var used = false
        when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.resendCode)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.code)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> used = true
            }
        }// Skip ACTION_UP for generic remotes

        return used
    }

    /**
     * Resend map: Down wraps round to close, Up goes to submit when it is enabled and otherwise to
     * the code field, Left goes to close, and Right is consumed.
     */
    private fun onResendKeyPad(resendView: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        var used = false
        when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    // Same enabled check as the code field uses, so Up never targets a disabled
                    // button.
                    if (binding?.addCodeButton != null && binding?.addCodeButton!!.isEnabled) {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.addCodeButton)
                    } else {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.code)
                    }
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    used = true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> used = true
            }
        }// Skip ACTION_UP for generic remotes

        return used
    }

    private fun setNextButtonEnabled() {
        // isNullOrEmpty treats a missing view or null text as empty, which leaves the button
        // disabled.
        binding?.addCodeButton?.isEnabled = !binding?.code?.text.isNullOrEmpty()
    }

    private fun setTVNavigation() {
        // The custom listeners are installed only when the manager singleton reports TV; a null
        // instance counts as not TV, and default focus navigation then applies.
        if (ActivateAccountManager.getInstance()?.isTv == true) {
            closeButton?.setOnKeyListener { v, keyCode, event ->
                onCloseKeyPad(
                    v,
                    keyCode,
                    event
                )
            }
            binding?.code?.setOnKeyListener { v, keyCode, event ->
                onCodeKeyPad(
                    v,
                    keyCode,
                    event
                )
            }
            binding?.addCodeButton?.setOnKeyListener { v, keyCode, event ->
                onNextKeyPad(
                    v,
                    keyCode,
                    event
                )
            }
            binding?.resendCode?.setOnKeyListener { v, keyCode, event ->
                onResendKeyPad(
                    v,
                    keyCode,
                    event
                )
            }
        }
    }

    companion object {
        /**
         * Instantiate a new fragment of this type
         *
         * @return The fragment
         */
        @JvmStatic
        fun newInstance(code: String?): AddCodeInitialisationFragment {
            // The code is kept in a plain field on the new instance rather than in the arguments
            // Bundle.
            val fragment = AddCodeInitialisationFragment()
            fragment.selectedCode = code
            return fragment
        }
    }

    /*
     * Lifecycle methods
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The cast throws when the host does not implement the interface; the catch logs this
            // and leaves mListener null.
            mListener = context as InitialisationListener
        } catch (e: Exception) {
            Timber.d("${context.javaClass.name} should implement InitialisationListener")
        }
    }

    override fun onBecomingPrimaryFragment() {
        super.onBecomingPrimaryFragment()
        // Opens the soft keyboard on the code field each time this fragment becomes the primary
        // one.
        ContextUtils.showKeyboard(binding?.code, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false; the fragment machinery attaches the returned root to
        // the container.
        binding = SdkFragmentAddCodeInitialisationBinding.bind(
            inflater.inflate(
                R.layout.sdk_fragment_add_code_initialisation,
                container,
                false
            )
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI must run here, after onCreateView has set the binding, otherwise all of its safe
        // calls would do nothing.
        initUI()
    }

    /**
     * Always returns true; closeButton, which the key handlers use as a focus target, comes from
     * the base class.
     */
    override fun showClose(): Boolean {
        return true
    }
}
