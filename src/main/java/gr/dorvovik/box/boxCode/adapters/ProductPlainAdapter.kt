/*
 * Shows a flat list that mixes drink product cells with campaign header cells. The item's class
 * picks the view type: only DrinkSuggestionCellViewModel items get the product layout, and
 * everything else gets the header layout. onCreateViewHolder builds the holder for that type.
 * onBindViewHolder binds a holder only when both the holder and the item have the expected
 * classes. Product rows reuse ProductCategorySection.ProductViewHolder and send clicks and
 * quantity changes to the shared ProductCategoryListener. Header rows draw the campaign text, the
 * logo and either a points amount or a multiplier, using neutralScheme colors.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isPromoCampaignOfferORboxaki
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.sections.ProductCategorySection
import gr.dorvovik.box.boxCode.fragments.order.CampaignHeaderViewModel
import gr.dorvovik.box.boxCode.fragments.order.DrinkSuggestionCellViewModel
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.ListItemDrinksDialogCampaignHeaderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.getKmmString
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

/**
 * The purpose of this adapter is to display different cells of [ProductCategorySection]
 * as a plain list rather than a sectioned one. Supports a campaign header cell.
 */
class ProductPlainAdapter(
    private val context: Context?,
    private val viewModels: ArrayList<Any>,
    val listener: ProductCategoryListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row per entry in viewModels. The adapter keeps the list reference and never copies it.
     */
    override fun getItemCount(): Int {
        return viewModels.size
    }

    /**
     * Any item that is not a DrinkSuggestionCellViewModel is treated as a header, including items
     * of unrelated classes.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewModels[position] is DrinkSuggestionCellViewModel) PRODUCT_CELL
        else CAMPAIGN_HEADER_CELL
    }

    /**
     * Both branches use safe casts. If a holder and its model do not match, the row is left
     * unbound instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        
        val campaignHeaderCell = holder as? CampaignHeaderViewHolder
        val campaignModel = viewModels[position] as? CampaignHeaderViewModel
        if(campaignHeaderCell != null && campaignModel != null) {
            val binding = campaignHeaderCell.binding

            val campaign = campaignModel.campaign
            binding.couponBannerTitleLabel.text = campaign.getText(KmmTextKeysEnum.DialogBannerText)
            ImageUtilities.loadImage(campaign.getImage(KmmImageKeysEnum.DRINKS_LIST_LOGO), binding.bannerImageView)

            // Two examples: with marketPlacePointsAmount 50, the points view shows "+" and 50
            // collected points and the multiplier box is hidden; with 0, the multiplier box shows
            // the formatted multiplier and the points view is hidden.
            if (campaign.marketPlacePointsAmount > 0) {
                binding.pointsMultiplierContainer.visibility = View.GONE
                binding.boxPointsView.visibility = View.VISIBLE

                // A throwaway loyalty model carries the campaign amount as collected points, with
                // zero consumed, so the points view can draw it.
                binding.boxPointsView.updateLoyaltyPoints(UserLoyaltyModel().apply {
                    collectedPoints = campaign.marketPlacePointsAmount
                    consumedPoints = 0
                }, false, "+")
            } else {
                binding.pointsMultiplierContainer.visibility = View.VISIBLE
                binding.boxPointsView.visibility = View.GONE
                binding.pointsMultiplierLabel.text = getKmmString(MR.strings.multiplier_place_holder, campaign.multiplier.formatWithDot())
            }
            // The font is set whichever branch ran, so the points view keeps the same size even
            // while it is hidden.
            binding.boxPointsView.updateFont(fontPointsSize = 12f, fontSignSize = 12f)

            binding.pointsMultiplierContainer.setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
            binding.pointsMultiplierLabel.setTextColor(neutralScheme.basicTextDominant.intColor)
            binding.pointsTextView.setTextColor(neutralScheme.basicTextDominant.intColor)
            binding.couponBannerTitleLabel.setTextColor(neutralScheme.basicText.intColor)
            binding.bannerCardBgWithStroke.setupCardWithStrokeAndBackground(
                neutralScheme.basicBackground.intColor,
                neutralScheme.basicStrokeSubtle.intColor
            )
            
        } else {
            // The second safe cast returns early when a non-header row holds something other than
            // a DrinkSuggestionCellViewModel.
            val productCell = holder as? ProductCategorySection.ProductViewHolder ?: return
            val cellCandidate = viewModels[position] as? DrinkSuggestionCellViewModel ?: return
            
            val product = cellCandidate.product
            // A click listener is attached only for these products. Other products keep whatever
            // listener update() or an earlier bind left on the view.
            if (product.isPromoCampaignOfferORboxaki) {
                productCell.clickableView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Click debounce: the view is disabled for 600 ms and then restored to its
                        // earlier enabled state, so quick repeated taps reach productClicked only
                        // once.
                        var isEnabled = productCell.clickableView?.isEnabled
                        if (isEnabled == true) {
                            isEnabled = productCell.clickableView?.isEnabled
                            productCell.clickableView?.isEnabled = false
                            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                override fun run() {
                                    productCell.clickableView?.isEnabled = isEnabled!!
                                }
                            }, 600L)
                            listener?.productClicked(product)
                        }
                    }
                })
            }
            // Passing null for the third argument and the listener lets the cell report quantity
            // changes itself. The minus button is then always forced visible.
            productCell.update(context, product, null, cellCandidate.quantity, listener)
            productCell.addRemoveButtonView?.setShouldShowMinusButton(true)
        } 
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == PRODUCT_CELL) {
            val productCell: View = LayoutInflater.from(context).inflate(R.layout.box_product_cell, parent, false)
            holder = ProductCategorySection.ProductViewHolder(productCell)
        } else {
            val binding: ListItemDrinksDialogCampaignHeaderBinding = ListItemDrinksDialogCampaignHeaderBinding.inflate(
                LayoutInflater.from(context))
            holder = CampaignHeaderViewHolder(binding)
        }

        return holder
    }
    class CampaignHeaderViewHolder(val binding: ListItemDrinksDialogCampaignHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    //ViewTypes
    companion object {
        /**
         * These values must match the check in getItemViewType and onCreateViewHolder. Any type
         * other than 1 inflates a header.
         */
        private const val PRODUCT_CELL = 1
        private const val CAMPAIGN_HEADER_CELL = 0
    }
}
