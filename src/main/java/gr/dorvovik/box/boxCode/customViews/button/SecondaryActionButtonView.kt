/*
 * Builds a bordered action button whose label comes from android:text and whose size comes from
 * the SecondaryActionButtonView styleable. The size picks one of two border drawables and text
 * sizes, after which the neutral scheme colors the border tint, the card background and the text.
 * setTransparentButtonBackground can later replace the card color set during construction.
 */
package gr.dorvovik.box.boxCode.customViews.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ViewSecondaryActionButtonBinding

class SecondaryActionButtonView : FrameLayout {

    private var binding : ViewSecondaryActionButtonBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewSecondaryActionButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        initUI(attrs)
    }

    private fun initUI(attrs: AttributeSet?) {


        val attrArr = intArrayOf(
            android.R.attr.text
        )

        val a = context.obtainStyledAttributes(attrs, attrArr)
        val text: CharSequence? = a.getText(0)
        // The text is read into a local before recycling, so it can still be assigned to the label
        // below.
        a.recycle()

        val a2 = context.obtainStyledAttributes(attrs, R.styleable.SecondaryActionButtonView)
        // Defaults to 1 when the attribute is absent, and only SMALL_SIZE (2) selects the small
        // style, so 1 and any other value fall through to the normal one.
        val buttonSize = a2.getInt(0, 1)
        a2.recycle()

        binding?.label?.text = text

        when(buttonSize) {
            SMALL_SIZE -> setupSmallSecondaryButton()
            else -> setupNormalSecondaryButton()
        }
        // The border drawable installed by the size setup is tinted with the neutral stroke color.
        binding?.label?.backgroundTintList = ColorStateList.valueOf(neutralScheme.basicStroke.intColor)
        binding?.secondaryButtonCardBg?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.label?.setTextColor(neutralScheme.basicTextDominant.intColor)
    }

    private fun setupNormalSecondaryButton() {
        binding?.label?.background = context.getDrawable(R.drawable.border_bg_2dp_orange)
        binding?.label?.textSize = 18.0f
    }

    private fun setupSmallSecondaryButton() {
        binding?.label?.background = context.getDrawable(R.drawable.border_bg_1dp_orange)
        binding?.label?.textSize = 14.0f
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    fun setText(text: String?) {
        binding?.label?.text = text
    }

    fun setTransparentButtonBackground() {
        // Resolves the color through the application context held by DSQApplication rather than
        // the view's own context.
        binding?.secondaryButtonCardBg?.setCardBackgroundColor(ContextCompat.getColor(DSQApplication.context, R.color.transparentColor))
    }

    companion object {
        const val SMALL_SIZE = 2
    }
}
