/*
 * Shows a campaign reward in one of two forms: a multiplier badge, or a points amount with a plus
 * sign. The data comes from either a promo campaign model or a payment campaign's points
 * multiplier. Both update overloads switch the same three views (sign label, points card,
 * multiplier layout) so that only one form is visible, and both reapply the fixed colours as their
 * last step. Only the multiplier overload also shows or hides the whole view; the model overload
 * never touches root visibility.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxCampaignPointsViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse

class CampaignsPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set once in init; every member below reaches the layout through safe calls on this field.
     */
    var binding: BoxCampaignPointsViewBinding? = null

    init {
        // Inflated with this view as parent for layout params but not attached, then added by
        // hand; the plus text set here is never changed by either update method.
        binding = BoxCampaignPointsViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
            signLabel.text = MR.strings.plus_symbol.getStringRes()
        }
        setupColors()
    }

    private fun setupColors() {
        // Both colours are read through the application context rather than this view's context,
        // and each call applies the same values.
        val textColor = ContextCompat.getColor(DSQApplication.getContext(), R.color.primary_color_dark)
        binding?.signLabel?.setTextColor(textColor)
        binding?.boxakiPointsLabel?.setTextColor(textColor)
        binding?.pointsLabel?.setTextColor(textColor)

        val bgColor = ContextCompat.getColor(DSQApplication.getContext(), R.color.primary_color_bg)
        binding?.mainContainer?.setCardBackgroundColor(bgColor)
        binding?.multiplierLayout?.setBackgroundTint(bgColor)
    }

    /**
     * Only the multiplier layout's minimum size changes; the points card keeps its own sizing.
     */
    fun changeMinWidthAndHeightMultiplier(minWidth: Int, minHeight: Int) {
        binding?.multiplierLayout?.apply {
            minimumHeight = minHeight
            minimumWidth = minWidth
        }
    }

    fun update(campaign: PromoCampaignModel) {
        campaign.let {
            // The multiplier is checked first, so a campaign with multiplier 2 and 50 points shows
            // only the multiplier badge. If both values are zero or less, neither branch runs and
            // the views keep whatever state an earlier update left.
            if (it.multiplier > 0) {
                binding?.signLabel?.visibility = View.GONE
                binding?.mainContainer?.visibility = View.GONE
                binding?.multiplierLayout?.visibility = View.VISIBLE
                // The multiplier value is passed to the string resource as its format argument.
                binding?.pointsLabel?.text = MR.strings.box_tag_multiplier_short_text.getStringRes(it.multiplier)
            } else if (it.marketPlacePointsAmount > 0) {
                binding?.signLabel?.visibility = View.VISIBLE
                binding?.mainContainer?.visibility = View.VISIBLE
                binding?.multiplierLayout?.visibility = View.GONE
                binding?.boxakiPointsLabel?.text = it.marketPlacePointsAmount.toString()
            }
        }
        setupColors()
    }

    fun updateFonts(fontSize: Float, fontSizeSignLabel: Float) {
        binding?.pointsLabel?.textSize = fontSize
        binding?.boxakiPointsLabel?.textSize = fontSize
        binding?.signLabel?.textSize = fontSizeSignLabel
    }

    /**
     * A null argument, or one with neither string set, falls through to the last branch and hides
     * the whole view.
     */
    fun update(pointsMultiplier: KmmPaymentCampaign.PointsMultiplier?) {
        // The multiplier string is tested first, so it wins when both strings are present.
        if (pointsMultiplier?.getMultiplierString().isNotNullOrEmpty()) {
            binding?.signLabel?.visibility = View.GONE
            binding?.mainContainer?.visibility = View.GONE
            binding?.multiplierLayout?.visibility = View.VISIBLE
            binding?.pointsLabel?.text = pointsMultiplier?.getMultiplierString()
            binding?.root?.setVisibleOrGone(true)
        } else if (pointsMultiplier?.getMarketPlacePointsAmountString().isNotNullOrEmpty()) {
            // Unlike the model overload, the sign appears only when shouldShowSymbol is true; a
            // null result counts as false.
            binding?.signLabel?.setVisibleOrGone(pointsMultiplier?.shouldShowSymbol.orFalse())
            binding?.mainContainer?.visibility = View.VISIBLE
            binding?.multiplierLayout?.visibility = View.GONE
            binding?.boxakiPointsLabel?.text = pointsMultiplier?.getMarketPlacePointsAmountString()
            binding?.root?.setVisibleOrGone(true)
        } else {
            binding?.root?.setVisibleOrGone(false)
        }
        setupColors()
    }
}
