/*
 * A FrameLayout that wraps a BoxEditText and a tip label from an inflated binding, and restyles
 * the text field depending on whether it holds text. Construction reads inputType and hint from
 * XML attributes, wires the text, editor-action, IME-back and touch listeners, and then applies
 * the initial style. Each text change reruns updateUI, so the field switches between grey italic
 * and black medium styling as it empties or fills. Callers can reconfigure the hint, line count,
 * input type and a character limit through the setupViewWith overloads, and show messages under
 * the field through setTip and setError.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.listeners.AppTextWatcher
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ViewInputCodeBinding
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

class InputCodeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Colors are resolved once from the view's context. setTip picks validColor or invalidColor,
     * and updateUI picks hintTextColor or normalTextColor.
     */
    private val validColor = ContextCompat.getColor(context, R.color.valid)
    private val invalidColor = ContextCompat.getColor(context, R.color.invalid)
    private val hintTextColor = ContextCompat.getColor(context, R.color.darkGrey75op)
    private val normalTextColor = ContextCompat.getColor(context, R.color.black)
    private val callOnDonePressedDelay: Long = 500
    private var inputCodeListener: InputCodeListener? = null
    /**
     * Inflated without attaching (false), so init can add its root explicitly as this layout's
     * child.
     */
    private var binding: ViewInputCodeBinding? = ViewInputCodeBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * initUI applies XML attributes before setupUI attaches listeners, and updateUI runs last so
     * the field starts styled for its initial content.
     */
    init {
        addView(binding?.root)
        initUI(attrs)
        setupUI()
        updateUI()
    }


    /**
     * Hint styling: grey color and the italic font, with the ITALIC style flag applied on top of
     * the loaded font.
     */
    private fun changeEditTextToHint() {
        binding?.editText?.setTextColor(hintTextColor)
        binding?.editText?.typeface = ResourcesCompat.getFont(context, R.font.pfdintextpro_italic)
        binding?.editText?.setTypeface(binding?.editText?.typeface, Typeface.ITALIC)
    }

    /**
     * Normal styling: black color and the medium font, with the NORMAL style flag applied.
     */
    private fun changeEditTextToNormal() {
        binding?.editText?.setTextColor(normalTextColor)
        binding?.editText?.typeface = ResourcesCompat.getFont(context, R.font.pfdintextpro_medium)
        binding?.editText?.setTypeface(binding?.editText?.typeface, Typeface.NORMAL)
    }

    /**
     * With no attrs, as when the view is built in code, the field keeps the inputType and hint
     * from its layout.
     */
    private fun initUI(attrs: AttributeSet?) {
        if (attrs != null) {
            val inputTypeAttrs = intArrayOf(android.R.attr.inputType)
            val inputTypeStyle: TypedArray = context.obtainStyledAttributes(attrs, inputTypeAttrs)
            // -1 marks an absent inputType, so the layout's own inputType is kept unless XML
            // supplies one.
            val inputType = inputTypeStyle.getInteger(0, -1)

            val hintAttrs = intArrayOf(android.R.attr.hint)
            val hintTypeStyle: TypedArray = context.obtainStyledAttributes(attrs, hintAttrs)
            // If no hint attribute is set, getText returns null and the field's hint is cleared.
            val hint = hintTypeStyle.getText(0)
            binding?.editText?.hint = hint

            if (inputType != -1)
                binding?.editText?.inputType = inputType

            hintTypeStyle.recycle()
        }
    }

    /**
     * Installs a focus-change listener on the edit text. Each call from the editor-action or
     * IME-back handler replaces the previous listener.
     */
    private fun setFocusListener() {
            binding?.editText.apply {
                this?.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        binding?.editText
                    }
                }
            }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupUI() {
        // Fires on every change, including programmatic ones from setInputCode, so the styling
        // follows the content immediately.
        binding?.editText?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(value: CharSequence, start: Int, before: Int, count: Int) {
                inputCodeListener
                updateUI()
            }
        })
        // Returning false leaves the action unhandled, so TextView's default handling, such as
        // hiding the keyboard on Done, still runs.
        binding?.editText?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Any final thing on ImeAction Done
            }
            setFocusListener()
            false
        }
        binding?.editText?.setOnEditTextImeBackListener(object : BoxEditText.EditTextImeBackListener {
            override fun onImeBack(ctrl: BoxEditText, text: String) {
                if (binding?.editText != null) {
                    inputCodeListener
                }
                setFocusListener()
            }
        })
        // While a finger is down on the field, the parent is asked not to intercept touches, so an
        // enclosing scroller does not take drags over the field. ACTION_UP releases this request.
        // Returning false lets the EditText process the event as usual.
        binding?.editText?.setOnTouchListener { view, event ->
            if (binding?.editText != null && view.getId() == binding?.editText?.getId()) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits, so multi-touch variants of ACTION_UP
                // still match.
                when (event.getAction() and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    /**
     * Empty text selects hint styling. For example, deleting the last character switches the field
     * back to grey italic.
     */
    private fun updateUI() {
        if (StringUtils.isNullOrEmpty(binding?.editText?.getText().toString())) {
            changeEditTextToHint()
        } else {
            changeEditTextToNormal()
        }
    }

    fun getEditTextView():BoxEditText? {
        return binding?.editText
    }


    interface InputCodeListener {
    }

    fun getInputCode(): String {
        val text = binding?.editText?.text?.toString()
        return text.getOrEmpty()
    }

    /**
     * Shows value through setTip in the invalid color, then sets the tip's visibility from whether
     * value has content. setTip on its own never hides the tip.
     */
    fun setError(value: String?) {
        setTip(value, false)
        binding?.tip?.let { it.setVisibleOrGone(value.isNotNullOrEmpty()) }
    }

    /**
     * setText triggers the text watcher, so the styling updates, and the cursor then moves to the
     * end of the new text. Any exception from that step is logged as non-fatal under
     * "setInputCode" instead of propagating.
     */
    fun setInputCode(code: String) {
        binding?.editText?.setText(code)
        try {
            binding?.editText?.text?.length?.let {
                if (it > 0) {
                    binding?.editText?.setSelection(binding?.editText?.text?.length ?: 0)
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue(
                "setInputCode", e
            )
        }
    }

    fun setInputCodeListener(inputCodeListener: InputCodeListener?) {

    }

    /**
     * A null tip is shown through getOrEmpty. The tip is made visible only when tip is non-empty,
     * and an empty tip leaves visibility unchanged, so hiding it needs showOrHideTheTip(false) or
     * setError.
     */
    fun setTip(tip: String?, isValid: Boolean) {
        binding?.tip?.text = tip.getOrEmpty()
        val color: Int = if (isValid) {
            validColor
        } else {
            invalidColor
        }
        binding?.tip?.setTextColor(color)
        if (StringUtils.isNotNullOrEmpty(tip)) {
            showOrHideTheTip(true)
        }
    }

    /**
     * inputType is set before isSingleLine because setting inputType can change single-line mode
     * itself. Only maxLines == 1 makes the field single-line, and zero or negative values are
     * clamped. For example, maxLines = 0 gives maxLines 1 with isSingleLine false.
     */
    fun setupViewWith(hint: String?, maxLines: Int, inputType: Int) {
        binding?.editText?.hint = hint
        binding?.editText?.inputType = inputType
        binding?.editText?.isSingleLine = maxLines == 1
        binding?.editText?.maxLines = if (maxLines <= 0) 1 else maxLines
    }

    /**
     * INVISIBLE keeps the tip's layout space, so hiding it does not shift neighboring views.
     */
    fun showOrHideTheTip(show: Boolean) {
        binding?.tip?.visibility = if (show) VISIBLE else INVISIBLE
    }

    /**
     * Same as the three-argument overload plus a character cap. Assigning filters replaces any
     * filters already on the field.
     */
    fun setupViewWith(
        hint: String?,
        maxLines: Int,
        maxChars: Int,
        inputType: Int
    ) {
        binding?.editText?.hint = hint
        binding?.editText?.inputType = inputType
        binding?.editText?.isSingleLine = maxLines == 1
        binding?.editText?.maxLines = if (maxLines <= 0) 1 else maxLines
        // LengthFilter truncates input to fit. For example, with maxChars = 4, a pasted
        // 6-character code keeps only its first 4 characters.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars))
        binding?.editText?.filters = filters
    }
}
