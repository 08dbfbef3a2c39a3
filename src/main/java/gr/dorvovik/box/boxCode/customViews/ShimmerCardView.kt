/*
 * Wraps an inflated shimmer card layout and sets the card's corner radius from the ShimmerCardView
 * styleable attributes given in XML.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ShimmerCardViewBinding

class ShimmerCardView : FrameLayout {

    private var binding: ShimmerCardViewBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        binding = ShimmerCardViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ShimmerCardView)

        // Read as a dimension in pixels; when the attribute is not set, the radius falls back to 6
        // pixels.
        val cornerRadius = attributeArray.getDimension(
            0, 6f
        )
        binding?.shimmerCardView?.radius = cornerRadius

        // The typed array must be recycled once its values are read.
        attributeArray.recycle()
    }
}
