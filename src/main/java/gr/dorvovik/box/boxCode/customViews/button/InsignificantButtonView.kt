/*
 * Shows a text button inside an inflated layout, labeled from android:text and colored with the
 * neutral scheme's dominant text color. Click listeners go to both the frame and the inner button,
 * so a tap on either reaches the same handler.
 */
package gr.dorvovik.box.boxCode.customViews.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.ViewInsignificantButtonBinding

class InsignificantButtonView : FrameLayout {

    private var binding : ViewInsignificantButtonBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewInsignificantButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        initUI(attrs)
    }

    private fun initUI(attrs: AttributeSet?) {

        val attrArr = intArrayOf(
            android.R.attr.text
        )


        val a = context.obtainStyledAttributes(attrs, attrArr)
        val text: CharSequence? = a.getText(0)
        binding?.button?.text = text

        a.recycle()

        // Set after inflation, so it replaces any text color the layout declares.
        binding?.button?.setTextColor(neutralScheme.basicTextDominant.intColor)
    }

    /**
     * Passing null clears the listener on both views.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        binding?.button?.setOnClickListener(l)
    }

    fun setText(buttonText: String) {
        binding?.button?.text = buttonText
    }
}
