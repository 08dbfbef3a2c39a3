/*
 * Builds a card-number entry row: a fixed prefix and suffix are shown as text, and the digits
 * between them go into a row of single-character number fields. update stores the prefix, suffix
 * and callbacks and then creates the fields, so the public methods find no fields until it has
 * run. Typing a digit moves focus forward and delete key-ups move back and clear. Once every field
 * holds a digit, the prefix, digits and suffix are joined and passed to onComplete. Focus changes
 * in any field recolor the label and underline while at least one field is focused.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.valdato.radd.neutralScheme
import com.valdato.radd.setCursorColor
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setPaddings
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.utils.AmountUtils.convertDpToPixel
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.requestFocusSafely
import gr.dorvovik.box.boxCode.utils.setCursorPointerColorSafe
import gr.dorvovik.box.databinding.BoxCreditCardPanViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class BoxCreditCardPanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * Index of the field last moved to or focused. incrementFocus can push it to itemCount past
     * the last field, and the focus listener resets it when a field gains focus again.
     */
    private var focusIndex = 0
    /**
     * Set while the delete handler changes text itself, so afterTextChanged does not treat that
     * change as typing and advance focus.
     */
    private var disableEditListener = false
    /**
     * When set, the next delete key-up is consumed and only clears this flag. afterTextChanged
     * sets it when a field becomes empty or changes while disableEditListener is set, so the
     * delete that emptied a field does not also move back.
     */
    private var disableKeyListener = false
    private var onComplete: ((String) -> Unit)? = null
    private var onFocusExplicitlyNext: (() -> Unit)? = null

    /**
     * Number of single-digit fields that initEditTexts creates; with 8, the margin rule in
     * addEditText splits them into two groups of four.
     */
    private var itemCount: Int = 8
    private val editTexts = mutableListOf<EditText>()
    private var startNumbers: String = ""
    private var endNumbers: String = ""
    private var rightPadding = convertDpToPixel(3.0f)

    /**
     * Inflated unattached so the root can be added explicitly; the label, prefix and suffix start
     * in the recessive color.
     */
    private var binding =
        BoxCreditCardPanViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(this.root)
            label.setTextColor(neutralScheme.basicTextRecessive.intColor)
            startNumbers.setTextColor(neutralScheme.basicTextRecessive.intColor)
            endNumbers.setTextColor(neutralScheme.basicTextRecessive.intColor)
        }

    /**
     * Appends the field to both editTexts and panContainer, so list order matches on-screen order;
     * the length filter caps it at one character.
     */
    private fun addEditText(index: Int) {
        val editText = EditText(context)
        with(editText) {
            isCursorVisible = true
            inputType = InputType.TYPE_CLASS_NUMBER
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Only index 4 gets a 4dp left margin, which leaves a gap between fields 0 to 3 and
            // fields 4 to 7.
            val margin: Int =
                if (index == 4) convertDpToPixel(4.0f) else convertDpToPixel(0.0f)
            params.setMargins(margin, 0, 0, 0)
            layoutParams = params
            setPaddings(0, 0, rightPadding, convertDpToPixel(0.5f))
            gravity = Gravity.CENTER_VERTICAL
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
            hint = getStringRes(MR.strings.underscore)
            isLongClickable = false
            maxLines = 1
            setCursorColor(neutralScheme.basicText.intColor)
            setCursorPointerColorSafe(neutralScheme.basicAccent.intColor)
            styleDefault()
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    run {
                        post {
                            setSelection(text.length)
                        }
                    }
                }
            }
        }
        editTexts.add(editText)
        binding.panContainer.addView(editText)
    }

    /**
     * Looks each field up in editTexts by index, so the field must already be in the list;
     * initEditTexts adds each field before attaching its listeners.
     */
    private fun addListenerForIndex(index: Int) {
        editTexts.getOrNull(index)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A non-empty field advances focus and, if every field is now filled, reports the
            // joined number. For example, typing into field 7 leaves focusIndex at 8 and fires
            // onComplete. An emptied field, or any change made while disableEditListener is set,
            // arms disableKeyListener instead.
            override fun afterTextChanged(s: Editable?) {
                if (editTexts.getOrNull(index) != null && !disableEditListener) {
                    val editText = editTexts.getOrNull(index)!!
                    if (editText.text.isNotEmpty()) {
                        incrementFocus()
                        //check completeness
                        if (isFilled())
                            onComplete?.invoke(getFinalPan())
                    } else
                        disableKeyListener = true
                } else
                    disableKeyListener = true
                // Recomputes paddings for every field after each change, not just this one.
                updatePaddings()
            }
        })

        // The key-down is not consumed, so the field's own delete handling runs before this key-up
        // logic.
        editTexts.getOrNull(index)?.setOnKeyListener { v, keyCode, event ->
            if (event.action == MotionEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_DEL
            ) {

                // With the cursor at the start, focus moves to the previous field and that field
                // is cleared; otherwise this field is cleared. Example: empty field 3 with the
                // cursor at 0 moves focus to field 2 and empties it.
                if (!disableKeyListener) {
                    val editText = editTexts.getOrNull(index)
                    disableEditListener = true
                    if (editText?.selectionStart == 0)
                        decrementFocus()
                    else
                        editText?.text = null
                    disableEditListener = false
                } else
                    disableKeyListener = false
                return@setOnKeyListener true
            } else if (event.action == MotionEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // Enter submits only when every field is filled; otherwise the event falls through
                // to default handling.
                if (isFilled()) {
                    onComplete?.invoke(getFinalPan())
                    return@setOnKeyListener true
                }
            }
            false
        }

        // Checks every field so the underline stays highlighted while focus passes between fields,
        // and resets only when none is focused.
        editTexts.getOrNull(index)?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusIndex = index
            }
            var focusResult = false
            if (editTexts.isNotEmpty()) {
                for (editText in editTexts) {
                    if (editText?.hasFocus() == true) {
                        focusResult = true
                        break
                    }
                }
            }
            this@BoxCreditCardPanView.hasFocus(focusResult)
        }

        // Every editor action is consumed, but only NEXT clears focus and calls
        // onFocusExplicitlyNext.
        editTexts.getOrNull(index)?.setOnEditorActionListener { v, actionId, keyEventNullable ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                v.clearFocus()
                onFocusExplicitlyNext?.invoke()
            }
            return@setOnEditorActionListener true
        }
    }

    /**
     * At index 0 the index is clamped and field 0 itself is cleared. Because the clear runs inside
     * the key handler's disableEditListener window, it arms disableKeyListener instead of
     * advancing focus.
     */
    private fun decrementFocus() {
        focusIndex--
        if (focusIndex < 0)
            focusIndex = 0
        else if (focusIndex < editTexts.size)
            editTexts.getOrNull(focusIndex)?.let {
                it.requestFocusSafely()
            }
        editTexts.getOrNull(focusIndex)?.text = null
    }

    /**
     * Focused state uses the dominant color with a 2dp underline; unfocused state uses the subtle
     * stroke, a recessive label and a 1.2dp underline.
     */
    private fun hasFocus(focus: Boolean) {
        if (focus) {
            binding.underLine
                .setBackgroundColor(neutralScheme.basicTextDominant.intColor)
            with(binding) {
                label.setTextColor(neutralScheme.basicTextDominant.intColor)
                underLine.updateHeight(convertDpToPixel(2.0f))
            }
        } else {
            binding.underLine
                .setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
            with(binding) {
                label.setTextColor(neutralScheme.basicTextRecessive.intColor)
                underLine.updateHeight(convertDpToPixel(1.2f))
            }
        }
    }

    /**
     * Past the last field, no focus request is made, so the current field keeps focus while
     * focusIndex equals itemCount.
     */
    private fun incrementFocus() {
        focusIndex++
        if (focusIndex < editTexts.size)
            editTexts.getOrNull(focusIndex)?.let {
                it.requestFocusSafely()
            }
    }

    private fun initEditTexts() {
        for (index in 0 until itemCount) {
            addEditText(index)
            addListenerForIndex(index)
        }
    }

    private fun EditText.styleDefault() {
        TextViewCompat.setTextAppearance(this, R.style.Body_Body1)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(neutralScheme.basicText.intColor)
        setHintTextColor(neutralScheme.basicText.intColor)
        background = null
        typeface = BoxTypefaceUtils.getSpecificSpan(
            TypographyWeightEnum.Medium
        )
    }

    private fun updatePaddings() {
        for (editText in editTexts) {
            if (editText.text.isNullOrEmpty() ||
                editText.text?.isNullOrBlank() == true
            )
                editText.setPaddings(
                    right = rightPadding,
                    bottom = 0
                )
            else
                editText.setPaddings(
                    right = 0,
                    bottom = convertDpToPixel(3.0f)
                )
        }
    }

    /**
     * Joins the prefix, the first character of each field in order, and the suffix. For example,
     * "1234" plus fields "56781234" plus "5678" gives "1234567812345678". Within this class it is
     * called only after isFilled returns true.
     */
    fun getFinalPan(): String {
        var result = startNumbers
        editTexts.forEach { editText ->
            result += editText.text?.firstOrNull()
        }
        result += endNumbers
        return result
    }

    /**
     * Returns false at the first null or blank field, and returns true when no fields exist yet.
     */
    fun isFilled(): Boolean {
        editTexts.forEach { editText ->
            if (editText.text.isNullOrBlank()) return false
        }
        return true
    }

    fun requestFocusToFirst() {
        editTexts.firstOrNull()?.let {
            it.requestFocusSafely()
        }
    }

    fun setLabel(label: String) {
        binding.label?.text = label
    }

    /**
     * Each call appends another itemCount fields to editTexts and panContainer without removing
     * earlier ones.
     */
    fun update(
        startNumbers: String,
        endNumbers: String,
        onComplete: ((String) -> Unit)?,
        onFocusExplicitlyNext: (() -> Unit)?
    ) {
        this.startNumbers = startNumbers
        this.endNumbers = endNumbers
        this.onComplete = onComplete
        this.onFocusExplicitlyNext = onFocusExplicitlyNext
        binding.startNumbers.text = startNumbers
        binding.endNumbers.text = endNumbers
        initEditTexts()
    }
}
