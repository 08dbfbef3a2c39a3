/*
 * Shows a label taken from android:text inside an inflated layout, with setText for changing it
 * later, while clicks are registered on the frame itself.
 */
package gr.dorvovik.box.boxCode.customViews.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.ViewDestructiveActionButtonBinding

class DestructiveActionButtonView : FrameLayout {

    private var binding : ViewDestructiveActionButtonBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewDestructiveActionButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        initUI(attrs)
    }

    private fun initUI(attrs: AttributeSet?) {

        val attrArr = intArrayOf(
            android.R.attr.text
        )


        // attrs is null for views built in code, in which case getText(0) finds no value and the
        // label is given null text.
        val a = context.obtainStyledAttributes(attrs, attrArr)
        val text: CharSequence? = a.getText(0)
        binding?.label?.text = text

        a.recycle()
    }

    /**
     * This only delegates to the frame, unlike InsignificantButtonView, so the inner label is not
     * given the listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    fun setText(text: String) {
        binding?.label?.text = text
    }
}
