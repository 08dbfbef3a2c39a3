/*
 * Shows one product badge as a card with a text label and an image. The layout is inflated and
 * attached when the view is built. update reapplies the neutral colour scheme to the card, text
 * and image tint, then fills the label and image from a ProductBadge.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImageWithVisibility
import gr.dorvovik.box.databinding.BoxProductBadgeBinding
import gr.valdato.kmmsharedmodule.communication.domain.ProductBadge

class BoxProductBadgeView : FrameLayout {

    private lateinit var binding: BoxProductBadgeBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated without a parent, so the following addView is what attaches the layout to this
        // view.
        binding =
            BoxProductBadgeBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    fun update(productBadge: ProductBadge) {
        // Colours are reapplied on every update, so the scheme values current at that moment are
        // used.
        updateColorsWithRAD()
        binding.label.text = productBadge.badgeTitle

        binding.image.loadImageWithVisibility(productBadge.badgeImage?.toKmmImage())
    }

    fun updateColorsWithRAD() {
        binding.badgeCardViewContainer.setCardBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding.label.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // The image is tinted with the same recessive text colour as the label.
        binding.image.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }
}
