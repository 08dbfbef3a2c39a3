/*
 * Shows an activation screen with a read-only id and editable name and surname fields, and hands
 * the three values to the host's InitialisationListener when confirmed. newInstance stores the id
 * and any prefilled names on the instance. After onCreateView binds the layout, onViewCreated runs
 * initUI, which fills the views, wires listeners and then picks the first focused view. The
 * confirm button is enabled only while both name fields hold text. When ActivateAccountManager
 * reports a TV, key listeners move D-pad focus between closeButton, name, surname and confirm, and
 * they consume keys that would otherwise move focus elsewhere.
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
import gr.dorvovik.id.sdk.databinding.SdkFragmentConfirmDorvovikIdBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.util.ContextUtils

import timber.log.Timber

class ConfirmDorvovikIdFragment : KotlinBaseFragment() {

    private var binding: SdkFragmentConfirmDorvovikIdBinding? = null

    private var mListener: InitialisationListener? = null

    /**
     * Values given to newInstance. They fill the fields in setValues and choose the initial focus
     * in setFocus, but onNext reads the edited text from the views, not from these properties.
     */
    private var dorvovikId: String? = null
    private var name: String? = null
    private var surname: String? = null

    companion object {

        /**
         * Assigns the values straight to the new instance's properties, so they exist only on this
         * object.
         */
        @JvmStatic
        fun newInstance(dorvovikId: String, name: String?, surname: String?): ConfirmDorvovikIdFragment {
            val fragment = ConfirmDorvovikIdFragment()
            fragment.dorvovikId = dorvovikId
            fragment.name = name
            fragment.surname = surname
            return fragment
        }
    }

    /**
     * The order matters: setValues fills the fields before setListeners runs its first button
     * check, so prefilled names enable confirm at once, and setFocus can then move focus to an
     * enabled button.
     */
    private fun initUI() {
        setToolbarTitle(getString(R.string.activate_dorvovik_id))
        setValues()
        setListeners()
        setFocus()
    }

    /**
     * D-pad handling on closeButton. Up wraps to the bottom of the form, which is confirm when it
     * is enabled and otherwise surname. Down and right go to name, and left is consumed so focus
     * stays put. Only ACTION_DOWN is handled, and other keys return false for default processing.
     */
    private fun onCloseKeyPad(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    if (binding?.confirmButton?.isEnabled == true) {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.confirmButton)
                    } else {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.surname)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.name)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.name)
                    return true
                }
            }
        }
        return false
    }

    /**
     * On name, up and left go to closeButton, down goes to surname, and right is consumed so focus
     * cannot leave the field sideways.
     */
    private fun onNameKeyPad(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.surname)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads the current text, not the newInstance values. The texts are null only when the binding
     * or views are gone, and empty strings still pass because only the button state guards against
     * them.
     */
    private fun onNext() {
        val dorvovikID = dorvovikId
        val name = binding?.name?.text?.toString()
        val surname = binding?.surname?.text?.toString()
        if (dorvovikID == null || name == null || surname == null) {
            showGenericError()
        } else {
            mListener?.onContinueForPassword(dorvovikID, name, surname)
        }
    }

    /**
     * On confirm, up returns to surname, down and left go to closeButton, and right is consumed.
     */
    private fun onNextKeyPad(nextButton: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.surname)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                    return true
                }
            }
        }
        return false
    }

    private fun onSurnameKeyPad(codeView: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                    ContextUtils.hideKeyboardAndFocus(activity, binding?.name)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> {
                    // Down skips the disabled confirm button. For example, with surname filled but
                    // name empty, focus goes to closeButton.
                    if (binding?.confirmButton?.isEnabled == true) {
                        ContextUtils.hideKeyboardAndFocus(activity, binding?.confirmButton)
                    } else {
                        closeButton?.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                    ContextUtils.hideKeyboardAndFocus(activity, closeButton)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses the newInstance values. For example, name "Anna" with a null surname focuses the
     * surname field, and two non-empty names focus confirm.
     */
    private fun setFocus() {
        if (!name.isNullOrEmpty() && !surname.isNullOrEmpty()) {
            binding?.confirmButton?.requestFocus()

        } else if (!name.isNullOrEmpty()) {
            binding?.surname?.requestFocus()

        } else {
            binding?.name?.requestFocus()
        }
    }

    private fun setListeners() {
        binding?.name?.addTextChangedListener(object: AppTextWatcher() {
            override fun onTextChanged(text: String) {
                setNextButtonEnabled()
            }
        })
        binding?.surname?.addTextChangedListener(object: AppTextWatcher() {
            override fun onTextChanged(text: String) {
                setNextButtonEnabled()
            }
        })
        binding?.confirmButton?.setOnClickListener {
            onNext()
        }
        // The watchers fire only on later edits, so the initial state is set here.
        setNextButtonEnabled()
        setTVNavigation()
    }

    /**
     * For example, name "A" and an empty surname gives false, and the button stays disabled.
     */
    private fun setNextButtonEnabled() {
        binding?.confirmButton?.let {
            val isEnabled = binding?.name?.text?.isNotEmpty() == true &&
                    binding?.surname?.text?.isNotEmpty() == true
            it.isEnabled = isEnabled
        }
    }

    private fun setTVNavigation() {
        // Key listeners are installed only for TV, so other devices keep default focus navigation.
        if (ActivateAccountManager.getInstance()?.isTv == true) {
            closeButton?.setOnKeyListener { v, keyCode, event ->
                onCloseKeyPad(v, keyCode, event)
            }
            binding?.name?.setOnKeyListener { v, keyCode, event ->
                onNameKeyPad(v, keyCode, event)
            }
            binding?.surname?.setOnKeyListener { v, keyCode, event ->
                onSurnameKeyPad(v, keyCode, event)
            }
            binding?.confirmButton?.setOnKeyListener { v, keyCode, event ->
                onNextKeyPad(v, keyCode, event)
            }
        }
    }

    private fun setValues() {
        binding?.dorvovikIdfield?.setText(dorvovikId)
        binding?.name?.setText(name ?: "")
        binding?.surname?.setText(surname ?: "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, the cast throws, the error is logged
            // and mListener stays null. Listener calls then do nothing.
            mListener = context as InitialisationListener?
        } catch (e: Exception) {
            Timber.d(context.javaClass.name + " should implement InitialisationListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SdkFragmentConfirmDorvovikIdBinding.bind(inflater.inflate(R.layout.sdk_fragment_confirm_dorvovik_id, container, false))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun showBack(): Boolean {
        return true
    }
}
