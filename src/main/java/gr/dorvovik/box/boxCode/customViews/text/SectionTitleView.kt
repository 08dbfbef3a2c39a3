/*
 * Wraps one title TextView whose text is set from android:text at inflation or later through
 * setTitle. The color starts as the neutral scheme's basicText and can be replaced with any int
 * color through updateTitleColor. The class is open, but its members are final, so subclasses can
 * only add behavior.
 */
package gr.dorvovik.box.boxCode.customViews.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.databinding.ViewSectionTitleBinding

open class SectionTitleView : FrameLayout {

    private var binding: ViewSectionTitleBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewSectionTitleBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        initUI(attrs)

    }

    private fun initUI(attrs: AttributeSet?) {
        val attrsTextView = intArrayOf(android.R.attr.text)
        val arrayTextView = context.obtainStyledAttributes(attrs, attrsTextView)

        binding?.title?.text = arrayTextView.getText(0)

        // Since updateTitleColor is final, this call during construction cannot reach subclass
        // code that has not been initialized yet.
        updateTitleColor(getNeutralScheme().basicText.intColor)

        arrayTextView.recycle()
    }

    fun setTitle(title: String?) {
        binding?.title?.text = title
    }

    fun updateTitleColor(color: Int) {
        binding?.title?.setTextColor(color)
    }

}
