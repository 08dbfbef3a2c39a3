/*
 * Shows a pending order as a card with a progress bar row, a title, a fixed see-more subtitle, an
 * arrow and a shop image. The update method fills it. It picks the card style by dark mode, hands
 * the progress values straight to the progress bar view, and colours the texts and arrow from the
 * scheme.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.databinding.BoxPendingOrdersViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class BoxPendingOrdersView : FrameLayout {

    /**
     * Set in the constructor, which also adds the inflated root, and null before that.
     */
    private var binding: BoxPendingOrdersViewBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoxPendingOrdersViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    fun update(currentProgress: Int, progressHash: HashMap<Int, Float>, numberOfProgressBars: Int, lastShimmerActivePosition: Int, title: String, shopImage: KmmImageModel?) {
        // Dark mode gets a stroked card and light mode a shadowed one. Both use the basic
        // background colour.
        if (DarkModeUtils.isAppInDarkMode(context)) {
            binding?.root?.setupCardWithStrokeAndBackground(neutralScheme.basicBackground.intColor, neutralScheme.basicStrokeSubtle.intColor)
        } else {
            binding?.root?.setupCardWithBackgroundAndShadow(neutralScheme.basicBackground.intColor)
        }

        // All progress values pass through unchanged, and only the bar size is fixed to small.
        binding?.pendingProgressBarView?.initView(numberOfProgressBars, lastShimmerActivePosition, ProgressBarsView.Size.SMALL, currentProgress, progressHash)
        binding?.pendingOrderTitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.pendingOrderTitle?.text = title
        binding?.pendingOrderSubtitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // The subtitle is a fixed localised string, not taken from the arguments.
        binding?.pendingOrderSubtitle?.text = getStringRes(MR.strings.see_more_info)
        binding?.pendingOrderArrowImage?.setColorFilter(neutralScheme.basicText.intColor)
        binding?.pendingOrderShopImage?.loadImage(shopImage)
    }

}
