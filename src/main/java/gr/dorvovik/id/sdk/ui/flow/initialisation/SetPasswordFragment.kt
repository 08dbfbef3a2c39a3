/*
 * Asks the user for a password for a given id and passes it to the host's InitialisationListener
 * through onPasswordSet. onViewCreated runs initUI, which builds a description with the id in bold
 * and then wires the password field and finish button. The finish button starts disabled and
 * becomes enabled only while the password is non-empty and its strength from
 * StringUtils.getPasswordStrength is not Low.
 */
package gr.dorvovik.id.sdk.ui.flow.initialisation

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentSetPasswordBinding
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.component.PasswordStrengthEnum
import gr.dorvovik.id.sdk.ui.component.initialisation.InitialisationListener
import gr.dorvovik.id.sdk.ui.util.CustomTypefaceSpan

import timber.log.Timber

class SetPasswordFragment : KotlinBaseFragment() {

    private var binding: SdkFragmentSetPasswordBinding? = null

    private var mListener: InitialisationListener? = null

    /**
     * The id shown in bold in the description. When it is null, an empty string is used.
     */
    private var dorvovikId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(dorvovikID: String): SetPasswordFragment {
            val fragment = SetPasswordFragment()
            fragment.dorvovikId = dorvovikID
            return fragment
        }
    }

    private fun initUI() {
        setToolbarTitle(getString(R.string.activate_dorvovik_id))
        setDescription()
        setListeners()
    }

    private fun onNext(password: String) {
        mListener?.onPasswordSet(password)
    }

    /**
     * Joins the two text parts around the id and bolds only the id range. For example, a
     * 10-character first part and the id "AB12" give a span from 10 to 14. With the exclusive
     * flags, text later inserted at either edge is not bolded.
     */
    private fun setDescription() {

        val textBefore = getString(R.string.activate_account_insert_password_part_1)
        val idText = dorvovikId ?: ""
        val textAfter = getString(R.string.activate_account_insert_password_part_2)

        val spannableStringBuilder = SpannableStringBuilder("")
        spannableStringBuilder.append(textBefore)
        spannableStringBuilder.append(idText)
        spannableStringBuilder.append(textAfter)

        // If the font lookup or the span throws, the stack trace is printed and the text still
        // appears without bold.
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.dorvovik_id_bold_font_family)
            spannableStringBuilder.setSpan (
                CustomTypefaceSpan(typeface),
                textBefore.length,
                textBefore.length + idText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding?.textView?.text = spannableStringBuilder
    }

    private fun setListeners() {
        // Sets the hint shown on focus and the password validity rule, both using the same
        // invalid-password string.
        binding?.password?.setUnderlineHintOnPasswordFocus(getString(R.string.invalid_password_hint), this)
        binding?.password?.setValidityCheck(
            FormLabelTextView.ValidityCheckTypeEnum.Password,
            R.string.invalid_password_hint
        )
        binding?.password?.editText?.addTextChangedListener(object: AppTextWatcher() {
            override fun onTextChanged(text: String) {
                // Enables the button only when the text is non-empty and its strength is not Low.
                // For example, an empty string stays disabled without calling getPasswordStrength.
                if (text.isEmpty() || StringUtils.getPasswordStrength(text) == PasswordStrengthEnum.Low) {
                    setNextButtonEnabled(false)
                } else {
                    setNextButtonEnabled(true)
                }
            }
        })
        // The watcher fires only on edits, so the button starts disabled.
        setNextButtonEnabled(false)
        binding?.finishButton?.setOnClickListener {
            val password = binding?.password?.text?.toString()
            // A null text means nothing is sent. The strength rule is not rechecked here and
            // relies on the button state.
            if (password != null) {
                onNext(password)
            }
        }
    }

    private fun setNextButtonEnabled(isEnabled: Boolean) {
        binding?.finishButton?.isEnabled = isEnabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, the cast throws, the error is logged,
            // mListener stays null and onNext does nothing.
            mListener = context as InitialisationListener?
        } catch (e: Exception) {
            Timber.d(context.javaClass.name + " should implement InitialisationListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SdkFragmentSetPasswordBinding.bind(inflater.inflate(R.layout.sdk_fragment_set_password, container, false))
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
