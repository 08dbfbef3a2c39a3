/*
 * A FrameLayout that inflates a binding holding a text input layout, an edit text and a
 * writing-tip label, and presents them as one form field. Construction reads the standard hint,
 * inputType, maxLines, imeOptions, maxLength and enabled XML attributes plus the custom
 * writing-tip and floating-hint attributes, then applies the neutral color scheme and wires text
 * and focus listeners. Text reads and writes go through the inner edit text, and setText truncates
 * to the stored maxLength before placing the cursor. Focus changes switch the underline and hint
 * between the accent color and their resting colors, until onFocusLostListener replaces that focus
 * listener.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.valdato.radd.neutralScheme
import com.valdato.radd.setCursorColor
import com.valdato.radd.setStyle
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.listeners.AppTextWatcher
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.setCursorPointerColorSafe
import gr.dorvovik.box.boxCode.utils.showKeyboard
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxEditTextViewBinding
import gr.valdato.kmmsharedmodule.utils.orFalse
import timber.log.Timber

/**
 * The default values for attrs and defStyleAttr let JvmOverloads emit the one-, two- and
 * three-argument constructors that layout inflation and code both use.
 */
class BoxEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The accessors are renamed on the JVM because a plain property named error would generate
     * getError and setError signatures that clash with the explicit functions below; the property
     * only delegates to them.
     */
    var error: String?
        @JvmName("errorValue") get() = getError()
        @JvmName("errorValue") set(value) = setError(value)
    /**
     * Holds the last hint passed to setHintText, first filled from the XML hint attribute.
     */
    private var hint: String? = null
    /**
     * Records the last value given to setImeAction, while getImeAction reads the edit text's
     * imeOptions instead.
     */
    private var imeAction: Int? = null
    /**
     * Called from onTextChanged with the full current text on every change, including programmatic
     * setText calls.
     */
    private var onValueChange: ((String?) -> Unit)? = null
    private var onAfterTextChanged: ((String?) -> Unit)? = null
    var text: String?
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)
    private var writingTip: String? = null
    /**
     * The underline color used whenever the edit text is unfocused; the public
     * updateUnderlineColor(Int) replaces it.
     */
    private var defaultUnderlineColor: Int =
        neutralScheme.basicTextRecessive.intColor // Keep track of the default underline color
    var inputType: Int?
        @JvmName("inputTypeValue") get() = getInputType()
        @JvmName("inputTypeValue") set(value) = setInputType(value)
    var maxLines: Int?
        @JvmName("maxLinesValue") get() = getMaxLines()
        @JvmName("maxLinesValue") set(value) = setMaxLines(value)
    /**
     * Int.MAX_VALUE means no cap; setText truncates against this value, and setMaxLength mirrors
     * it into a LengthFilter.
     */
    private var maxLength: Int = Int.MAX_VALUE

    private var binding: BoxEditTextViewBinding? = null

    init {
        // Inflated without attaching so that the root can be added explicitly on the next line.
        binding = BoxEditTextViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        // Must run before initUI, because initUI reads getWritingTip, whose label text
        // setWritingTip fills from XML here.
        initAttributeSet(attrs)
        initUI()
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        // Each attribute is read through its own one-element array, so the wanted value is always
        // at index 0.
        val tintAttrs = arrayOf(android.R.attr.hint).toIntArray()

        val hintValue = context.obtainStyledAttributes(
            attrs,
            tintAttrs,
        )
        hint = hintValue.getText(0)?.toString()
        hintValue.recycle()

        val inputTypeValue = context.obtainStyledAttributes(
            attrs,
            arrayOf(android.R.attr.inputType).toIntArray(),
        )
        // Defaults to InputType.TYPE_CLASS_TEXT, matching the fallback in setInputType.
        setInputType(inputTypeValue.getInt(0, InputType.TYPE_CLASS_TEXT))
        inputTypeValue.recycle()


        val maxLinesValue = context.obtainStyledAttributes(
            attrs,
            arrayOf(android.R.attr.maxLines).toIntArray(),
        )
        // A missing maxLines attribute gives Int.MAX_VALUE here, whereas a null passed to
        // setMaxLines later gives 1.
        setMaxLines(maxLinesValue.getInt(0, Int.MAX_VALUE))
        maxLinesValue.recycle()

        val imeOptionsValue = context.obtainStyledAttributes(
            attrs,
            arrayOf(android.R.attr.imeOptions).toIntArray(),
        )
        // Without an imeOptions attribute the keyboard action falls back to Done.
        setImeAction(imeOptionsValue.getInt(0, EditorInfo.IME_ACTION_DONE))
        imeOptionsValue.recycle()

        val maxLengthValue = context.obtainStyledAttributes(
            attrs,
            arrayOf(android.R.attr.maxLength).toIntArray(),
        )
        // Without a maxLength attribute the LengthFilter is built with Int.MAX_VALUE, so it never
        // cuts input.
        setMaxLength(maxLengthValue.getInt(0, Int.MAX_VALUE))
        maxLengthValue.recycle()


        val styleableAttr = context.obtainStyledAttributes(attrs, R.styleable.BoxEditTextView)

        setWritingTip(styleableAttr.getString(R.styleable.BoxEditTextView_writingTipBox))

        // The hint floats above the field unless the layout sets this attribute to false.
        val hintIsFloating =
            styleableAttr.getBoolean(R.styleable.BoxEditTextView_hintIsFloatingBox, true)
        setHintText(hint, hintIsFloating)

        styleableAttr.recycle()

        val enabledValue = context.obtainStyledAttributes(
            attrs,
            arrayOf(android.R.attr.enabled).toIntArray(),
        )
        // Assigning isEnabled goes through the overridden setEnabled, so the inner views and the
        // alpha follow the XML value.
        isEnabled = enabledValue.getBoolean(0, true)
        enabledValue.recycle()
    }

    private fun initUI() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.editTextWritingTip?.let {
            it.setVisibleOrGone(getWritingTip().isNotNullOrEmpty())
        }

        binding?.editTextWritingTip?.setTextColor(neutralScheme.basicTextRecessive.intColor)

        binding?.editText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.editText?.let { it.setCursorColor(neutralScheme.basicText.intColor) }
        binding?.editText?.setHintTextColor(neutralScheme.basicTextRecessive.intColor)
        // Stores the same color back as the default and applies it as the unfocused tint.
        updateUnderlineColor(defaultUnderlineColor) // Set the default underline color initially

        binding?.editLayout?.setBoxStrokeColor(neutralScheme.basicTextRecessive.intColor)
        binding?.editText?.let {
            it.setCursorPointerColorSafe(neutralScheme.basicAccent.intColor)
        }

        setHintHighlighted(false)

        binding?.editText?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                // A null Editable is reported as an empty string, so this callback never receives
                // null.
                onAfterTextChanged?.invoke(text?.toString().orEmpty())
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                onValueChange?.invoke(text.toString())
            }
        })



        // Recoloring is posted to the view's queue, so it runs after this focus callback returns
        // rather than inside it.
        binding?.editText?.setOnFocusChangeListener { view, hasFocus ->
            view.post {
                updateUnderlineColor(hasFocus) // Update the underline color based on focus
                setHintHighlighted(hasFocus)
            }
        }
    }

    /**
     * Both the focused and the default hint colors get the same value, so the hint looks alike
     * floating or resting.
     */
    private fun setHintHighlighted(value: Boolean) {
        if (!value) {
            binding?.editLayout?.setHintTextColor(
                ColorStateList.valueOf(
                    neutralScheme.basicTextRecessive.intColor,
                )
            )
            binding?.editLayout?.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    neutralScheme.basicTextRecessive.intColor,
                )
            )
        } else {
            binding?.editLayout?.setHintTextColor(
                ColorStateList.valueOf(
                    neutralScheme.basicAccent.intColor
                )
            )
            binding?.editLayout?.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    neutralScheme.basicAccent.intColor
                )
            )
        }
    }

    /**
     * The tint is a single-color list, so the underline does not vary by state until this is
     * called again.
     */
    private fun updateUnderlineColor(hasFocus: Boolean) {
        val underlineColor = if (hasFocus) {
            neutralScheme.basicAccent.intColor
        } else {
            defaultUnderlineColor
        }
        binding?.editText?.setBackgroundTintList(ColorStateList.valueOf(underlineColor))

        binding?.editText?.let { ViewCompat.setBackgroundTintList(it, ColorStateList.valueOf(underlineColor)) }
    }

    override fun clearFocus() {
        super.clearFocus()
        // Also clears the inner edit text, which fires whichever focus listener is installed on
        // it.
        binding?.editText?.clearFocus()
    }

    fun getEditText(): BoxTextInputEditText? = binding?.editText

    /**
     * Returns the plain string of the error, so the medium-weight span added in setError is not
     * part of the result.
     */
    fun getError(): String? = binding?.editLayout?.error?.toString()

    fun getImeAction(): Int? = binding?.editText?.imeOptions

    fun getInputType(): Int? = binding?.editText?.inputType

    fun getMaxLength(): Int = maxLength

    fun getMaxLines(): Int? = binding?.editText?.maxLines

    fun getText(): String? = binding?.editText?.text?.toString()

    /**
     * Kotlin's toString on a nullable value never returns null, and an empty label gives an empty
     * string.
     */
    fun getWritingTip(): String = binding?.editTextWritingTip?.text.toString()

    fun onBackListener(onDoneClicked: ((String?) -> Unit)?) {
        binding?.editText?.setOnKeyPreImeBack {
            // Focus is cleared before the callback runs, so the callback sees the field already
            // unfocused.
            binding?.editText?.clearFocus()
            onDoneClicked?.invoke(getText())
        }
    }

    /**
     * This and onDoneOrNextClicked install the same editor-action listener slot, so whichever is
     * called last wins.
     */
    fun onDoneClicked(onDoneClicked: ((String?) -> Unit)?) {
        binding?.editText?.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onDoneClicked?.invoke(getText())
                clearFocus()
            }
            // Returning false leaves the action unconsumed, so the edit text still performs its
            // default handling for it.
            false
        }
    }

    fun onDoneOrNextClicked(onDoneOrNextClicked: ((String?) -> Unit)?) {
        binding?.editText?.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                onDoneOrNextClicked?.invoke(getText())
                clearFocus()
            }
            false
        }
    }

    /**
     * Replaces the focus listener set in initUI, so underline and hint recoloring on focus stop
     * once this is called.
     */
    fun onFocusLostListener(onFocusChangeListener: ((String?) -> Unit)?) {
        binding?.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                onFocusChangeListener?.invoke(getText())
            }
        }
    }

    fun requestEditTextFocus() {
        binding?.editText?.let {
            showKeyboard(it)
        }
    }

    fun setAfterTextChangedCallback(callback: ((String?) -> Unit)?) {
        onAfterTextChanged = callback
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding?.editText?.isEnabled = enabled
        binding?.editLayout?.isEnabled = enabled

        // A disabled field is dimmed to 60% opacity instead of being hidden.
        binding?.root?.alpha = if (enabled) {
            1f
        } else {
            0.6f
        }
    }

    fun setError(value: String?) {
        binding?.editLayout?.setErrorTextAppearance(R.style.medium_12sp_style)
        binding?.editLayout?.setErrorTextColor(
            ContextCompat.getColorStateList(
                DSQApplication.context,
                R.color.complementary_danger
            )
        )
        // A null value clears the error; any other string, even an empty one, is shown wrapped in
        // a medium-weight span.
        binding?.editLayout?.error = value?.let {
            StringUtilsV2.getFormattedTextV2(
                Pair(
                    first = it,
                    second = FormattedModel(
                        weightSpan = StringUtilsV2.getSpecificSpan(
                            weight = TypographyWeights.Medium,
                        )
                    )
                )
            )
        }
        // The error area stays enabled for an empty string and is turned off only for null.
        binding?.editLayout?.isErrorEnabled = value != null
    }

    fun setHintText(hintText: String?, showHintFloating: Boolean = true) {
        hint = hintText
        // A floating hint lives on the layout, while a non-floating one turns off the layout hint
        // and is set on the edit text itself.
        if (showHintFloating) {
            binding?.editLayout?.hint = hintText
        } else {
            binding?.editLayout?.isHintEnabled = false
            binding?.editText?.hint = hintText
        }

        binding?.editText?.setHintTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    fun setImeAction(value: Int?) {
        imeAction = value
        // A null value falls back to Done, matching the XML default.
        binding?.editText?.imeOptions = value ?: EditorInfo.IME_ACTION_DONE
    }

    fun setInputType(value: Int?) {
        // A null value falls back to plain text input.
        binding?.editText?.inputType = value ?: InputType.TYPE_CLASS_TEXT
    }

    /**
     * Requests focus before setting the text, so focus listeners fire, and unlike setText it
     * neither truncates against maxLength nor moves the cursor.
     */
    fun setInputValue(text: String?) {
        binding?.editText?.requestFocus()

        binding?.editText?.setText(
            text
        )
    }

    fun setMaxLength(value: Int) {
        maxLength = value
        // Replaces every existing filter on the edit text with this single length filter.
        binding?.editText?.filters = arrayOf(InputFilter.LengthFilter(value))
    }

    fun setMaxLines(value: Int?) {
        // A null value gives a single line.
        binding?.editText?.maxLines = value ?: 1
    }

    fun setOnValueChangeCallback(callback: (String?) -> Unit) {
        onValueChange = callback
    }

    /**
     * With maxLength 5, "abcdefg" is cut to "abcde" and the cursor index becomes 5, while "abc" is
     * set as is with index 3 and null gives index 0.
     */
    fun setText(value: String?) {
        var index = 0
        val textFinal = if ((value?.length ?: 0) > maxLength) {
            value?.substring(0, maxLength)
        } else {
            value
        }
        if ((value?.length ?: 0) > maxLength) {
            binding?.editText?.setText(textFinal)
            index = textFinal?.length ?: 0
        } else {
            binding?.editText?.setText(textFinal)
            index = textFinal.orEmpty().length
        }

        // setSelection throws when the index lies outside the text now held, so any failure is
        // logged through Timber and swallowed.
        try {
            // The cursor is moved only when it is visible, and a missing binding counts as not
            // visible.
            binding?.editText?.isCursorVisible.orFalse().let {
                if (it) {
                    binding?.editText?.setSelection(index)
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setTextStyle(style: Int) {
        binding?.editText?.let {
            it.setStyle(
                style = style,
            )
        }

    }

    fun setWritingTip(value: String?) {
        writingTip = value
        // The label is hidden for null or empty text and shown otherwise.
        binding?.editTextWritingTip?.let {
            it.setVisibleOrGone(value.isNotNullOrEmpty())
        }
        binding?.editTextWritingTip?.text = value
    }

    /**
     * The new color becomes the default and is applied at once as the unfocused tint, even if the
     * field has focus at that moment.
     */
    fun updateUnderlineColor(color: Int) {
        defaultUnderlineColor = color
        updateUnderlineColor(false)
    }

    companion object
}
