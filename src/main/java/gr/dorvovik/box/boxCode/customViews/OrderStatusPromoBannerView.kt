package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.BoxOrderStatusPromoBannerLayoutBinding
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.base.logic.order.KmmOrderStatusState

class OrderStatusPromoBannerView : FrameLayout {
    private var binding: BoxOrderStatusPromoBannerLayoutBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoxOrderStatusPromoBannerLayoutBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding?.root)
    }

    fun update(viewModel: KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner) {
        ImageUtilities.loadImage(viewModel.image, binding?.bannerImageView)
        // A fresh model holds only the banner's points, so the points view shows viewModel.points
        // as collected.
        val hpPoints = UserLoyaltyModel()
        hpPoints.collectedPoints = viewModel.points
        // Consumed is set to zero so nothing is taken off the collected amount the banner shows.
        hpPoints.consumedPoints = 0
        binding?.bannerTitle?.text = viewModel.bannerTitle
        binding?.boxPointsView?.updateLoyaltyPoints(hpPoints)
        binding?.bannerLabel?.text = viewModel.title
    }
}
