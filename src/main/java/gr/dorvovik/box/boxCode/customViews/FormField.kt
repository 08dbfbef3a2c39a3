/*
 * Wraps an inflated text input layout in a frame and exposes a small API over its edit text:
 * reading and writing the text, the hint, the input type and limits, errors and callbacks. Done
 * and back both clear focus and report the current text, while doAfterTextChanged reports every
 * edit.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.FormFieldViewBinding

/**
 * A form field of the checkout (contact phone, order comments): a text input with a hint, an error
 * under it, and callbacks for Done, for back and for every change.
 */
class FormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FormFieldViewBinding = FormFieldViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        binding.textInputEditText.setTextColor(neutralScheme.basicText.intColor)
        binding.textInputEditText.setHintTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    /**
     * Null only when the edit text itself has no text.
     */
    val text: String?
        get() = binding.textInputEditText.text?.toString()

    /** Shows value unless the field already holds it, so the cursor stays where the user left it. */
    fun setText(value: String?) {
        // Null and empty count as equal, so clearing an already empty field is skipped; on a real
        // change the cursor moves to the end of the new text, or to 0 if there is none.
        if (text.orEmpty() == value.orEmpty()) return
        binding.textInputEditText.setText(value)
        binding.textInputEditText.setSelection(binding.textInputEditText.text?.length ?: 0)
    }

    /** The hint stays inside the field and never floats above it. */
    fun setHintNonFloating(hint: String?) {
        // Turning the layout's hint off and setting the hint on the edit text makes it a plain
        // inner hint.
        binding.textInputLayout.isHintEnabled = false
        binding.textInputEditText.hint = hint
    }

    fun setInputType(type: Int) {
        binding.textInputEditText.inputType = type
    }

    fun setImeAction(action: Int) {
        binding.textInputEditText.imeOptions = action
    }

    fun setMaxLines(lines: Int) {
        binding.textInputEditText.maxLines = lines
    }

    fun setMaxLength(length: Int) {
        // Replaces every earlier input filter with a single length filter, so a later call
        // overrides the previous limit.
        binding.textInputEditText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /** A null error clears it. */
    fun setError(error: String?) {
        binding.textInputLayout.error = error
        // Disabling the error for null also hides the error row, not just its text.
        binding.textInputLayout.isErrorEnabled = error != null
    }

    fun onDoneClicked(callback: ((String?) -> Unit)?) {
        // Each call replaces the previous editor action listener, so only the last callback is
        // active.
        binding.textInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The text is read before focus is cleared.
                callback?.invoke(text)
                binding.textInputEditText.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the default Done handling, such as
            // hiding the keyboard, still runs.
            false
        }
    }

    /** Called when the keyboard is closed with back. */
    fun onBackListener(callback: ((String?) -> Unit)?) {
        // Here focus is cleared before the callback, the reverse of the Done order; the text it
        // reports is unchanged by that.
        binding.textInputEditText.setOnKeyPreImeBack {
            binding.textInputEditText.clearFocus()
            callback?.invoke(text)
        }
    }

    fun doAfterTextChanged(action: (Editable?) -> Unit) {
        // Adds a watcher each time; earlier ones stay attached.
        binding.textInputEditText.doAfterTextChanged(action)
    }

    /** Focuses the field and opens the keyboard. */
    fun requestEditTextFocus() {
        binding.textInputEditText.requestFocus()
        // Without the service, focus is still taken and only the keyboard stays closed.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding.textInputEditText, InputMethodManager.SHOW_IMPLICIT)
    }
}
