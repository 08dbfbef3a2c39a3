/*
 * Inflates a campaign line layout into this FrameLayout, always shows a megaphone image and uses a
 * styled boolean attribute to decide whether the separator appears. All of this happens once in
 * the constructor, and the class has no setters for changing it afterwards.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ViewLineCampaignsBinding

class CampaignLineView : FrameLayout {

    private var binding: ViewLineCampaignsBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflate the view using ViewBinding
        binding = ViewLineCampaignsBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        // Set attributes if needed
        context.obtainStyledAttributes(attrs, R.styleable.OfferLineView).apply {
            // Attribute index 3: whether the separator is shown
            val separatorVisible = getBoolean(3, false)
            binding?.image?.setImageResource(R.drawable.megaphone)
            with(ViewUtils) {
                binding?.separator?.setVisibleOrGone(separatorVisible)
            }
        }
    }

}
