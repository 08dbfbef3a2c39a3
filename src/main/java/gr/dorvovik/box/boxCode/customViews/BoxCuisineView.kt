/*
 * Shows one major cuisine as a card with its name and asset image, along with a selected-state
 * label and image filled from the same model. The image and name are greyed out when the cuisine
 * has no shops, and colors come from the neutral scheme.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.setGreyScale
import gr.dorvovik.box.boxCode.utils.setMinAndMaxTextSize
import gr.dorvovik.box.databinding.BoxCuisineLayoutBinding
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

class BoxCuisineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last model passed to update; it starts as a default MajorCuisineModel and can be
     * replaced only through update.
     */
    var cuisineModel: MajorCuisineModel = MajorCuisineModel()
        private set

    /**
     * Inflated unattached and added as this view's child; getBinding exposes it too.
     */
    internal var binding: BoxCuisineLayoutBinding =
        BoxCuisineLayoutBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(this.root)
        }

    fun getBinding() = binding

    /**
     * Fills both the card and the selected-state views from one model, then reapplies scheme
     * colors.
     */
    fun update(cuisineModel: MajorCuisineModel) {
        this.cuisineModel = cuisineModel
        cuisineModel.name
        with(binding) {
            selectedViewLabel.text = cuisineModel.name
            singleSelectedImageView.setup(cuisineModel.kmmAssetImage)
            cuisineName.text = cuisineModel.name
            cuisineName.maxLines = 2
            cuisineName.setMinAndMaxTextSize(10, 12, 1)
            cuisineImageView.setup(cuisineModel.kmmAssetImage)

            // The flag passed is true exactly when the cuisine has no shops.
            cuisineImageView.setGreyScale(!cuisineModel.hasShops)
            cuisineName.setGreyScale(!cuisineModel.hasShops)
            updateColorsWithRAD()
        }
    }

    /**
     * Reads neutralScheme on every call, so calling it again re-tints the view with the current
     * scheme. The selected view's background is tinted with SRC_ATOP, which keeps the drawable's
     * shape, and the tint is skipped when there is no background.
     */
    fun updateColorsWithRAD() {
        with(binding) {
            selectedViewLabel.setTextColor(neutralScheme.basicText.intColor)
            arrow.setColorFilter(neutralScheme.basicText.intColor)
            cuisineName.setTextColor(neutralScheme.basicText.intColor)
            cuisineCardView
                .setCardBackgroundColor(neutralScheme.basicBackgroundSubtle.intColor)
            singleSelectedView.background?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    neutralScheme.basicBackgroundSubtle.intColor,
                    BlendModeCompat.SRC_ATOP
                )
        }

    }
}
