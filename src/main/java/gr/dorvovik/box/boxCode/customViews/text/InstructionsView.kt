/*
 * Shows one instruction title inside a FrameLayout. Its text comes from the standard android:text
 * attribute and its padding from per-side flags in the InstructionsView styleable. Every
 * constructor leads into the three-argument one, which inflates the layout, reads the XML
 * attributes in initUI, then colors the title with the neutral scheme's basicTextRecessive color.
 * Callers can replace the text or the color later through the two setters.
 */
package gr.dorvovik.box.boxCode.customViews.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ViewInstructionsBinding

class InstructionsView : FrameLayout {

    private var binding: ViewInstructionsBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToParent is false because the root is added explicitly on the next line; passing
        // true as well would attach it twice and make addView throw.
        binding = ViewInstructionsBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        initUI(attrs)


        setTitleColor(getNeutralScheme().basicTextRecessive.intColor)

    }

    private fun initUI(attrs: AttributeSet?) {

        val attrsTextView = intArrayOf(android.R.attr.text)
        val arrayTextView = context.obtainStyledAttributes(attrs, attrsTextView)

        binding?.title?.text = arrayTextView.getText(0)

        val paddingArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.InstructionsView
        )

        // Indices within R.styleable.InstructionsView
        val removeTopPadding = paddingArray.getBoolean(3, false)
        val removeBottomPadding =
            paddingArray.getBoolean(0, false)
        val removeStartPadding =
            paddingArray.getBoolean(1, false)
        val removeEndPadding = paddingArray.getBoolean(2, false)

        // Each flag left false, the getBoolean default, keeps this padding on its side. For
        // example, with a 16px dimension and only the top flag set, setPadding receives (16, 0,
        // 16, 16).
        val padding = resources.getDimension(R.dimen.instructions_padding_size).toInt()

        binding?.title?.setPadding(
            if (removeStartPadding) 0 else padding,
            if (removeTopPadding) 0 else padding,
            if (removeEndPadding) 0 else padding,
            if (removeBottomPadding) 0 else padding
        )

        // Both TypedArrays are recycled only after their last read.
        paddingArray.recycle()

        arrayTextView.recycle()
    }

    fun setTitle(title: String?) {
        binding?.title?.text = title
    }

    fun setTitleColor(color: Int) {
        binding?.title?.setTextColor(color)
    }
}
