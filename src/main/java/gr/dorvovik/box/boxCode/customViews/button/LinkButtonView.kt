/*
 * Shows an underlined text button inside an inflated layout, colored with the neutral scheme's
 * recessive text color. Click listeners are shared by the frame and the inner button, and all
 * label text, initial or later, is set through setTextUnderlined.
 */
package gr.dorvovik.box.boxCode.customViews.button

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.ViewLinkButtonBinding

class LinkButtonView : FrameLayout {

    private var binding : ViewLinkButtonBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewLinkButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        initUI(attrs)
    }

    private fun initUI(attrs: AttributeSet?) {


        binding?.button?.setTextColor(neutralScheme.basicTextRecessive.intColor)


        val attrArr = intArrayOf(
            android.R.attr.text
        )


        val a = context.obtainStyledAttributes(attrs, attrArr)
        // Nullable type: a missing android:text gives an empty label, so the attribute is optional in
        // layouts.
        val text: CharSequence? = a.getText(0)
        // Routing the attribute through setTextUnderlined underlines the first label the same way
        // as later updates.
        setTextUnderlined(text?.toString() ?: "")

        a.recycle()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        binding?.button?.setOnClickListener(l)
    }

    /**
     * The span covers the whole string: for "Help" it runs from 0 to 4, and for an empty string
     * the range is 0 to 0, so nothing is underlined.
     */
    fun setTextUnderlined(text: String) {
        val content = SpannableString(text)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding?.button?.text = content
    }
}
