/*
 * Shows an amount box that switches between a read-only label and a decimal number input, driven
 * by updateUIWithInputState with three states. Callers configure it through
 * setupCustomAmountElement, which stores the label and edit texts and the callbacks, then picks
 * DEFAULT or SUCCESSFUL_SUBMIT from the numeric value. Entering EDIT fills the input and opens the
 * soft keyboard. Typed text passes a length filter and a decimal filter. Both the IME Done action
 * and loss of focus lead to callOnDonePressed, which hands the raw input text to the submit
 * callback after a delay; the lockOnDonePressed flag they share turns one Done press into one
 * submit.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme
import com.valdato.radd.setCursorColor

import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.setCursorPointerColorSafe
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.requestFocusSafely
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxCustomAmountElementBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.checkout.KmmTipDonationHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager

class BoxCustomAmountElementInputView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {


    companion object {
        enum class InputStates {
            DEFAULT,
            EDIT,
            SUCCESSFUL_SUBMIT
        }
    }

    /**
     * Label text for the non-editing states; it starts as the default resource string until
     * setupCustomAmountElement replaces it.
     */
    private var currentTextShow: String = getStringRes(MR.strings.custom_amount_element_default_text)
    /**
     * Text placed in the input each time EDIT is entered.
     */
    private var textToShowOnEdit: String = ""

    private var doOnSubmit: ((text: String) -> Unit)? = null
    internal var doOnClickBeforeEdit: (() -> Unit)? = null

    private var binding: BoxCustomAmountElementBinding? = null
    /**
     * Set while a delayed submit is pending, so repeated Done or focus-loss events do not schedule
     * a second one.
     */
    private var lockOnDonePressed = false

    // Accepts an edit only if the resulting text is a valid decimal amount
    private class DecimalInputFilter(
        private val maxNonDecimalDigits: Int,
        private val maxDecimalDigits: Int,
    ) : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Builds the text as it would look after the edit, so the whole result is checked and
            // not just the inserted characters.
            val sb = StringBuilder(dest)
            // For example, with "12.3" and "4" typed at the end, the helper is asked about
            // "12.34", using the limits passed in.
            sb.replace(dstart, dend, source.subSequence(start, end).toString())
            val isValid = KmmTipDonationHelper.isDecimalInputValid(
                sb.toString(), maxNonDecimalDigits, maxDecimalDigits
            )
            // Returning null keeps the edit unchanged, and returning "" drops the inserted text.
            return if (isValid) null else ""

        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        binding =
            BoxCustomAmountElementBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        // Allows 5 digits before the separator and 2 after it, with hint "0".
        initEditText(5, 2, "0")
        updateUIWithInputState(InputStates.DEFAULT)
    }

    private fun callOnDonePressed() {
        // The check is also true when the binding or input is null. Setting a ViewGroup selected
        // passes the state on to its children, so the input follows this view's selection.
        if (binding?.input?.isSelected != false) {
            if (!lockOnDonePressed) {
                lockOnDonePressed = true
                // Selection is checked again after 250 ms, and the submit is skipped if it was
                // cleared meanwhile.
                doAfterDelay(250L) {
                    if (binding?.input?.isSelected != false) {
                        // Passes the raw input text, which may be empty, to the callback.
                        doOnSubmit?.invoke(binding?.input?.text.toString())
                        lockOnDonePressed = false
                    }
                }
            }
        }
    }

    private fun gainOrClearFocusEditText(editText: View?, gainFocus: Boolean) {
        editText?.apply {
            // Focus is made possible before it is requested, so requestFocus is not refused.
            isFocusable = true
            isFocusableInTouchMode = true
        }
        if (gainFocus) {
            editText.requestFocusSafely()
        } else {
            editText?.clearFocus()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditText(maxNonDecimalDigits: Int, maxDecimalDigits: Int, _hint: String) {

        binding?.euroLabel?.text = KmmLocalizationManager.getCurrencySymbol()
        binding?.input?.apply {
            inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            minLines = 1
            maxLines = 1
            hint = _hint
            setTextColor(neutralScheme.basicText.intColor)
            setCursorColor(neutralScheme.basicAccent.intColor)
            setHintTextColor(neutralScheme.basicTextRecessive.intColor)
            setCursorPointerColorSafe(neutralScheme.basicAccent.intColor)
        }
        val inputFilters = arrayOfNulls<InputFilter>(2)
        // The total length allows the integer digits, one separator and the decimal digits: 5 + 1
        // + 2 = 8 characters.
        inputFilters[0] = InputFilter.LengthFilter(maxNonDecimalDigits + 1 + maxDecimalDigits)
        inputFilters[1] = DecimalInputFilter(maxNonDecimalDigits, maxDecimalDigits)
        binding?.input?.filters = inputFilters

        setFocusChangeListener()

        binding?.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus triggers the focus listener, which calls callOnDonePressed first;
                // the call below then finds the lock set and adds no second submit.
                gainOrClearFocusEditText(editText = binding?.input, gainFocus = false)
                callOnDonePressed()
            }
            // Returning false lets the default editor action handling still run.
            false
        }

        // Keeps the parent from intercepting touches while the input is being touched
        binding?.input?.setOnTouchListener { v, event ->
            if (v.id == binding?.input?.id) {
                // Stops a scrolling parent from taking over the gesture while the input is
                // touched.
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    // Interception is allowed again once the finger lifts.
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves normal EditText touch handling, such as cursor placement, in
            // place.
            false
        }
        binding?.clickableArea?.let { clickableArea ->
            clickableArea.setOnClickListener(
                BoxCustomAmountElementInputViewInitEditTextInlinedSetOnSingleClickListenerDefaultClosure(
                    clickableArea,
                    600L,
                    this@BoxCustomAmountElementInputView
                )
            )
        }
    }

    private fun openSoftKeyboard(editText: BoxEditText?) {
        // Only continues when a context is present.
        if (context == null) {
            return
        }
        gainOrClearFocusEditText(editText, true)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as a non-forced request after focus has been given.
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun resetView() {
        updateColorsWithRAD()
        binding?.apply {
            priceValueText.setTextColor(neutralScheme.basicText.intColor)
            // DEFAULT shows only the label with no edit icon, and clears any typed text.
            priceValueText.text = currentTextShow
            priceValueText.setVisibleOrGone(true)
            editIcon.setVisibleOrGone(false)
            euroLabel.setVisibleOrGone(false)
            input.setVisibleOrGone(false)
            input.text?.clear()

        }
    }

    private fun setFocusChangeListener() {
        binding?.input?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding?.input != null) {
                    callOnDonePressed()
                }
            }
        }
    }

    private fun updateColorsWithRAD() {

        binding?.priceValueContainer?.setBackgroundTint(
            neutralScheme.basicStrokeSubtle.intColor
        )
        binding?.priceValueText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.euroLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.editIcon?.setColorFilter(neutralScheme.basicText.intColor)

    }

    internal fun updateUIWithInputState(inputState: InputStates) {
        when (inputState) {
            InputStates.SUCCESSFUL_SUBMIT -> {
                binding?.priceValueContainer?.setBackgroundTint(
                    neutralScheme.basicStroke.intColor
                )
                // After a submit, the label shows the stored text with the edit icon, and the
                // input is hidden and cleared.
                binding?.priceValueText?.text = currentTextShow
                binding?.priceValueText?.setVisibleOrGone(true)
                binding?.editIcon?.setVisibleOrGone(true)
                binding?.euroLabel?.setVisibleOrGone(false)
                binding?.input?.setVisibleOrGone(false)
                binding?.input?.text?.clear()
            }
            InputStates.EDIT -> {
                // Marks this view selected, which callOnDonePressed needs before it submits.
                this.isSelected = true
                binding?.priceValueContainer?.setBackgroundTint(
                    neutralScheme.basicStroke.intColor
                )
                binding?.input?.setText(textToShowOnEdit)
                binding?.input?.setVisibleOrGone(true)
                binding?.editIcon?.setVisibleOrGone(false)
                binding?.priceValueText?.setVisibleOrGone(false)
                binding?.euroLabel?.setVisibleOrGone(true)
                // The keyboard opens only after the input is made visible.
                openSoftKeyboard(binding?.input)
                // Runs after setText so the cursor moves to the end of the new text.
                binding?.input?.setSelection(binding?.input?.text?.length ?: 0)
            }
            else -> resetView()
        }
    }

    /**
     * True when the input has any text, or when it is empty but this view holds focus.
     */
    fun isUnderEditing(): Boolean {
        return (binding?.input?.text?.length ?: 0) > 0 || (binding?.input?.text?.length
            ?: 0) == 0 && hasFocus()
    }

    fun setupCustomAmountElement(
        currentTextPriceValue: Int,
        currentTextShow: String,
        textToShowOnEdit: String,
        isSelected: Boolean,
        doOnClickBeforeEdit: (() -> Unit)?,
        doOnSubmit: ((text: String) -> Unit)?
    ) {
        this.textToShowOnEdit = textToShowOnEdit
        this.currentTextShow = currentTextShow

        this.doOnClickBeforeEdit = doOnClickBeforeEdit
        this.doOnSubmit = doOnSubmit

        // Selection is set before the state update, because later Done handling depends on it.
        this.isSelected = isSelected
        updateUIWithSubmittedValues(currentTextPriceValue)
        // Clears any lock left from an earlier pending submit, so the newly configured view
        // accepts Done again.
        this.lockOnDonePressed = false
    }

    fun updateUIWithSubmittedValues(currentTextPriceValue: Int) {
        // A value of 0 or below shows the default label; a value such as 150 shows the submitted
        // state.
        if (currentTextPriceValue <= 0) {
            updateUIWithInputState(InputStates.DEFAULT)
        } else {
            updateUIWithInputState(InputStates.SUCCESSFUL_SUBMIT)
        }

    }
}
