/*
 * Builds a themed button: a text view inside a card whose colours come from neutralScheme. The
 * constructor inflates the layout, and initUI then reads the text and a size style, normal or
 * small. It applies that style's dimensions and sets the enabled colours. setEnabled,
 * refreshRADColors and setOnClickListener keep the card and the text in step with the frame's own
 * state.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.setMinAndMaxTextSize
import gr.dorvovik.box.databinding.ViewButtonMainBinding

class ButtonMainView : FrameLayout {

    /**
     * These four colours are captured when the view is created. setEnabled re-reads the enabled
     * colours from the scheme but still uses the two disabled colours stored here.
     */
    private val buttonEnabledBgColor = neutralScheme.basicAccent.intColor
    private val buttonDisabledBgColor = neutralScheme.interactionStatesDisabledAccentDisabled.intColor
    private val buttonEnabledTextColor = neutralScheme.basicTextOnAccent.intColor
    private val buttonDisabledTextColor = neutralScheme.interactionStatesDisabledTextOnAccentDisabled.intColor

    private var binding: ViewButtonMainBinding? = null
    /**
     * The JvmName on the accessors avoids a JVM signature clash: without it, the property setter
     * would compile to setText(String), the same signature as the explicit setText below.
     */
    var text: String?
        @JvmName("textValue") get() = binding?.mainButton?.text?.toString()
        @JvmName("textValue") set(value) = setText(value)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            ViewButtonMainBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        initUI(attrs)
    }

    private fun initUI(attrs: AttributeSet?) {
        // Only android:text is requested, so the text sits at index 0 of the returned array.
        val attrsArray = intArrayOf(
            android.R.attr.text,
        )

        val ta = context.obtainStyledAttributes(attrs, attrsArray)
        val text: CharSequence? = ta.getText(0)
        ta.recycle()

        val styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonMainView)
        // A missing attribute defaults to 1. A value of 1 gives the normal layout, 2 gives the
        // small one, and any other value falls back to normal.
        val enumValue = styledAttributes.getInt(0, 1)
        styledAttributes.recycle()

        binding?.mainButton?.text = text

        when (enumValue) {
            1 -> setupNormalButton()
            2 -> setupSmallButton()
            else -> {
                setupNormalButton()
            }
        }

        binding?.mainButtonCardView?.apply {
            setCardBackgroundColor(buttonEnabledBgColor)
        }
        // The view always starts in the enabled colours, whichever size style was chosen.
        setTextColor(buttonEnabledTextColor)
    }

    /**
     * The card fills the parent's width while the text wraps its content. The 24dp and 10dp
     * margins inside the card give the button its padding.
     */
    private fun setupNormalButton() {
        var spaceLeftAndRight = PixelUtils.convertDptoPx(24f)
        var spaceTopAndBottom = PixelUtils.convertDptoPx(10f)

        binding?.mainButtonCardView?.updateWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        binding?.mainButtonCardView?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        binding?.mainButtonCardView?.radius = PixelUtils.convertDptoPx(4f).toFloat()
        binding?.mainButtonCardView?.elevation = PixelUtils.convertDptoPx(1f).toFloat()

        binding?.mainButton?.updateWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.mainButton?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        binding?.mainButton?.setMargins(
            spaceLeftAndRight,
            spaceTopAndBottom,
            spaceLeftAndRight,
            spaceTopAndBottom
        )

        binding?.mainButton?.textSize = 18f
    }

    /**
     * The small variant wraps the card to the text, with an even 8dp margin on every side. It also
     * uses a smaller corner radius and more elevation than the normal variant.
     */
    private fun setupSmallButton() {
        var space = PixelUtils.convertDptoPx(8f)

        binding?.mainButtonCardView?.updateWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.mainButtonCardView?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        binding?.mainButtonCardView?.radius = PixelUtils.convertDptoPx(2f).toFloat()
        binding?.mainButtonCardView?.elevation = PixelUtils.convertDptoPx(2f).toFloat()

        binding?.mainButton?.setMargins(space, space, space, space)

        binding?.mainButton?.setMinAndMaxTextSize(12,14,1)
    }

    /**
     * Re-applies the enabled accent colours from the current scheme, even when the button is
     * disabled.
     */
    fun refreshRADColors() {
        setTextColor(neutralScheme.basicTextOnAccent.intColor)
        binding?.mainButtonCardView?.setCardBackgroundColor(neutralScheme.basicAccent.intColor)
    }

    fun setButtonDrawable(drawable: Drawable?) {
        binding?.mainButton?.background = drawable
    }

    /**
     * The card's enabled flag is set along with the frame's, so both stop reacting together. The
     * colour is then chosen from the enabled pair or the disabled pair.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding?.mainButtonCardView?.isEnabled = enabled
        var bgColor = neutralScheme.basicAccent.intColor
        var textColor = neutralScheme.basicTextOnAccent.intColor

        if (!enabled) {
            bgColor = buttonDisabledBgColor
            textColor = buttonDisabledTextColor
        }

        binding?.mainButtonCardView?.setCardBackgroundColor(bgColor)
        setTextColor(textColor)
    }

    /**
     * The listener is also given to the inner card, so that taps on the card reach the same
     * handler as taps on the frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        binding?.mainButtonCardView?.setOnClickListener(l)
    }

    fun setText(text: String?) {
        binding?.mainButton?.text = text
    }

    fun setTextColor(color: Int) {
        binding?.mainButton?.setTextColor(color)
    }

    companion object
}
