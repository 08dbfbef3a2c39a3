/*
 * A search field that inflates its own layout and reports what the user does through the optional
 * completionBlock. Each text change goes through scheduleTimer. That call swaps in a fresh
 * single-thread scheduler and, when hasDelay is true, runs the listener 500 ms later on a worker
 * thread. The listener posts back to the main looper to send a Search event, show or hide the
 * close button and restyle the text. Focus changes, the keyboard search key and the close button
 * also send events, and they share the mode field. Every listener is wired inside setupView, which
 * returns early when no attributes are passed, so a view built in code without attrs never reports
 * anything.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.valdato.radd.neutralScheme
import com.valdato.radd.setCursorColor
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setColorFilterCompat
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.setCursorPointerColorSafe
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.databinding.BoxSearchViewBinding
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * JvmOverloads gives the three View constructors, so the view can be inflated from XML or built in
 * code.
 */
class BoxSearchView @JvmOverloads constructor(

    /**
     * Constructors
     */

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read from styled attribute index 3 in setupView, and it stays empty when attrs is null.
     */
    private var hint: String? = ""
    private var accentColor: Int = 0
    private var normalTextColor: Int = 0
    /**
     * Color of the edit text's own text while the field is empty; refreshColors resets it.
     */
    private var hintTextColor: Int = 0

    /**
     * The last event reported. The focus listener checks it so DidBeginEditing is sent once per
     * focus gain, and focus loss or the search key sets it to CloseKeyboard.
     */
    private var mode = SearchEvent.Search
    /**
     * When true, text changes are reported only after 500 ms without further typing. When false,
     * they are handed on to the main looper at once.
     */
    var hasDelay = true

    /**
     * Completion Block
     */

    var completionBlock: CompletionBlock? = null

    /**
     * Variables
     */

    private var timer = Executors.newScheduledThreadPool(1)
    var binding: BoxSearchViewBinding? = null

    /**
     * Initialization
     */

    // Initializes the view.
    init {
        // The view is inflated with attachToRoot false, then added by hand, so the card root
        // becomes this FrameLayout's single child.
        binding = BoxSearchViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding?.root)
        hintTextColor = neutralScheme.basicTextRecessive.intColor
        normalTextColor = neutralScheme.basicText.intColor

        setupView(attrs)
        binding?.editText?.clearFocus()

        val spannableTitleText = SpannableStringBuilder(hint)
        spannableTitleText.setSpan(
            SpanUtils.getRegularSpan(),
            0,
            spannableTitleText.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Cancel the active timer
     */

    private fun cancelTimer() {
        // shutdownNow drops any report still waiting, and a new scheduler replaces the dead one so
        // the next schedule call has a live executor.
        try {
            timer.shutdownNow()
            timer = Executors.newScheduledThreadPool(1)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * GUI Update Methods
     */

    private fun changeEditTextToHint() {
        // The empty state uses the recessive color at medium weight, and typed text switches back
        // to regular weight.
        binding?.editText?.setTextColor(hintTextColor)
        binding?.editText?.typeface = BoxTypefaceUtils.getSpecificSpan(
            TypographyWeightEnum.Medium)
    }

    private fun changeEditTextToNormal() {
        binding?.editText?.setTextColor(normalTextColor)
        binding?.editText?.typeface = BoxTypefaceUtils.getSpecificSpan(
            TypographyWeightEnum.Regular)
    }

    /**
     * Private Methods
     */

    private fun scheduleTimer(listener: () -> Unit) {
        // Debounce: typing "a" then "b" within 500 ms cancels the first pending report, so one
        // Search event arrives, carrying "ab".
        cancelTimer()
        if (hasDelay) {
            try {
                // The runnable runs on the scheduler's worker thread, so the listener must post to
                // the main thread before touching views.
                timer.schedule(Runnable { listener.invoke() }, 500, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            listener.invoke()
        }
    }

    /**
     * Private Methods
     */

    @SuppressLint("ClickableViewAccessibility")
    private fun setupView(attrs: AttributeSet?) {
        // Without attributes there is no hint, no listeners, no colors and no initial styling.
        if (attrs == null) {
            return
        }
        val attributesArray =  context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BoxSearchView,
            0,
            0
        )
        try {
            hint = attributesArray.getString(3)
            accentColor = neutralScheme.basicAccent.intColor
        } finally {
            attributesArray.recycle()
        }

        // A missing hint attribute gives an empty hint.
        setHint(hint ?: "")

        binding?.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && mode != SearchEvent.DidBeginEditing) {
                mode = SearchEvent.DidBeginEditing
                completionBlock?.onResult(mode, getSearchText())
                binding?.searchButton?.setColorFilter(neutralScheme.basicAccent.intColor)
            } else {
                binding?.searchButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
                mode = SearchEvent.CloseKeyboard
            }
        }

        binding?.closeButton?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val button = binding?.closeButton

                // Assumes the binding and close button exist whenever a click arrives.
                if (!button!!.isEnabled) {
                    return // If we're already disabled, ignore the click
                }

                // The button is disabled for 600 ms so rapid repeated taps act only once.
                button.isEnabled = false
                val enableButtonRunnable = Runnable { button.isEnabled = true }
                val buttonEnableDelay: Long = 600
                Handler(Looper.getMainLooper()).postDelayed(
                    enableButtonRunnable,
                    buttonEnableDelay
                )

                // The text is captured before clearing, so onCloseButtonClicked receives what the
                // user had typed.
                val text = editText()?.text.toString()
                // Turning hasDelay off while clearing makes the resulting text change skip the 500
                // ms wait and cancel any pending report. The Search event with "" is still posted
                // to the main looper, so it arrives after onCloseButtonClicked.
                val hasDelayBool = hasDelay
                hasDelay = false
                binding?.editText?.text?.clear()
                binding?.editText?.requestFocus()
                hasDelay = hasDelayBool
                completionBlock?.onCloseButtonClicked(text)


                // When the field was already empty, the button is removed from layout. Switching
                // focusability off clears the focus requested just above, and it is then turned
                // back on so the field can be tapped again.
                if (text.isEmpty()){
                    binding?.closeButton?.visibility = GONE
                    binding?.editText?.isFocusableInTouchMode = false
                    binding?.editText?.isFocusable = false
                    binding?.editText?.isFocusableInTouchMode = true
                    binding?.editText?.isFocusable = true

                }else{
                    binding?.closeButton?.run {
                        visibility = VISIBLE
                    }
                }

            }
        })
        binding?.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@BoxSearchView.scheduleTimer {
                    // Runs on the worker thread when delayed, and on the caller's thread
                    // otherwise, so all view work is posted to the main looper.
                    context?.run {
                        Handler(Looper.getMainLooper()).post {
                            completionBlock?.onResult(SearchEvent.Search, getSearchText())
                            // INVISIBLE keeps the button's space in the layout while the text is
                            // empty. The close-button path uses GONE instead.
                            if (getSearchText().isNotEmpty()) {
                                binding?.closeButton?.run {
                                    visibility = VISIBLE
                                }
                            }else{
                                binding?.closeButton?.run {
                                    visibility = INVISIBLE
                                }
                            }
                            updateUI()
                        }
                    }
                }
            }
        })
        binding?.editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // The search key reports CloseKeyboard and hides the keyboard. It returns true
                // whether or not the input service is found, and any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    completionBlock?.onResult(SearchEvent.CloseKeyboard, getSearchText())
                    mode = SearchEvent.CloseKeyboard

                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (imm as? InputMethodManager)?.hideSoftInputFromWindow(
                        binding?.editText?.windowToken,
                        0
                    ) ?: return true

                    return true
                }
                return false
            }
        })
        // Colors are applied before updateUI, so the empty-state hint color set here is the one in
        // use.
        refreshColors()
        updateUI()
    }

    public fun updateUI() {
        // An empty field gets the hint styling, and any typed text gets the normal styling. The
        // text watcher calls this after each reported change.
        if (StringUtils.isNullOrEmpty(binding?.editText?.text.toString())) {
            changeEditTextToHint()
        } else {
            changeEditTextToNormal()
        }
    }

    /**
     * Public Methods
     */

    override fun clearFocus() {
        // The inner edit text holds the actual focus, so clearing only this frame would leave the
        // keyboard target focused.
        super.clearFocus()
        binding?.editText?.clearFocus()
    }

    fun editText(): EditText? {
        return binding?.editText
    }

    fun getSearchText(): String {
        return binding?.editText?.text.toString()
    }

    fun refreshColors() {
        // The root is a card, so its background is set through the card API.
        binding?.root?.setCardBackgroundColor(
            neutralScheme.shadesNeutralShades200.intColor
        )
        binding?.searchButton?.setColorFilter(
            neutralScheme.basicTextRecessive.intColor
        )
        binding?.closeButton?.setColorFilter(
            neutralScheme.basicTextRecessive.intColor
        )

        // Expects a two-layer progress drawable, with layer 0 as the track and layer 1 as the
        // filled part. Any other drawable is left untouched.
        val drawable = binding?.searchProgressIndicator?.getProgressDrawable() as? LayerDrawable
        val background = drawable?.getDrawable(0)
        val progress = drawable?.getDrawable(1)
        background?.let {
            it.setColorFilterCompat(neutralScheme.basicStrokeSubtle.intColor)
        }
        progress?.let {
            it.setColorFilterCompat(neutralScheme.basicAccent.intColor)
        }

        // Read again from the color scheme so a scheme change made after init takes effect on the
        // next refresh.
        this.hintTextColor = neutralScheme.basicTextRecessive.intColor
        val hintColor = this.hintTextColor
        binding?.editText?.setHintTextColor(hintColor)
        binding?.editText?.setCursorColor(neutralScheme.basicText.intColor)
        binding?.editText?.setCursorPointerColorSafe(neutralScheme.basicAccent.intColor)
    }

    fun requestViewFocus() {
        binding?.editText?.requestFocus()
    }

    fun setHint(value: String) {
        binding?.editText?.hint = value
    }

    fun setOnPreventClickListener(l: OnClickListener) {
        binding?.searchViewPreventClicksView?.setOnClickListener(l)
        // Showing this overlay makes it take the taps meant for the field, and it is never hidden
        // again here.
        binding?.searchViewPreventClicksView?.visibility = VISIBLE
    }

    fun setSearchText(value: String) {
        binding?.editText?.setText(value)
        if (value.isNotEmpty()) {
            // Moves the cursor to the end of the inserted text. The setText call itself triggers
            // the text watcher and a Search report.
            binding?.editText?.setSelection(value.length)
        }
    }

    fun startProgress() {
        // The progress indicator takes the search icon's place, and stopProgress swaps them back.
        binding?.searchProgressIndicator?.visibility = VISIBLE
        binding?.searchButton?.visibility = GONE
    }

    fun stopProgress() {
        binding?.searchProgressIndicator?.visibility = GONE
        binding?.searchButton?.visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A pending delayed task still runs, then the worker thread ends; the next schedule call
        // builds a fresh scheduler through cancelTimer.
        try {
            timer.shutdown()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object

}
