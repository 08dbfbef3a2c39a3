/*
 * Wraps one title TextView. Its text comes from android:text at inflation or from setTitle later,
 * and its color comes from the neutral scheme's basicText. The constructor inflates the layout,
 * reads the attributes and then applies the color. Because updateColorsWithRAD is public, callers
 * can run it again to reread the scheme's current color.
 */
package gr.dorvovik.box.boxCode.customViews.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.databinding.ViewSectionTitleCenteredBinding

class SectionTitleCenterView : FrameLayout {

    private var binding: ViewSectionTitleCenteredBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewSectionTitleCenteredBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        initUI(attrs)

        updateColorsWithRAD()
    }

    private fun initUI(attrs: AttributeSet?) {
        val attrsTextView = intArrayOf(android.R.attr.text)
        val arrayTextView = context.obtainStyledAttributes(attrs, attrsTextView)

        binding?.title?.text = arrayTextView.getText(0)

        // Recycled once the only value has been read.
        arrayTextView.recycle()
    }

    fun setTitle(title: String?) {
        binding?.title?.text = title
    }

    fun updateColorsWithRAD() {
        binding?.title?.setTextColor(getNeutralScheme().basicText.intColor)
    }

}
