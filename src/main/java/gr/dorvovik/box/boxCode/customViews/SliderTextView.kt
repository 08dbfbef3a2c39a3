/*
 * Wraps an inflated layout holding a single text view, and exposes that view and its text colour
 * to callers.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import gr.dorvovik.box.databinding.BoxSliderTextViewBinding

class SliderTextView : FrameLayout {

    private var binding: BoxSliderTextViewBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = BoxSliderTextViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * Reads through the binding, which the constructor assigns, so after construction it returns
     * the inflated text view.
     */
    val textView: TextView?
        get() = binding?.textView

    fun updateTextColor(color: Int)
    {
        binding?.textView?.setTextColor(color)
    }
}
