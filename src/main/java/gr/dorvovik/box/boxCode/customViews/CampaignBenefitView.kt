/*
 * Inflates the campaign-benefit layout as the frame's only child. The binding is public, so
 * callers fill its views directly, and the class adds no behaviour of its own.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.databinding.ViewCampaignBenefitBinding

class CampaignBenefitView : FrameLayout {
    /**
     * This stays null only until the constructor finishes inflating.
     */
    var binding: ViewCampaignBenefitBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = ViewCampaignBenefitBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }
}
