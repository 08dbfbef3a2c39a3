/*
 * Decides which offer badge a product card shows and applies it to a text label, an image label or
 * a top indicator view. loadImageAndLabel resets the text label, then tries three sources in
 * order: the highest-priority grouping's badge text (only when a context is given), the most
 * beneficial campaign, and finally the store offer sticker or the discount sticker. The first
 * source that applies returns early, so lower sources are never looked at. Grouping and campaign
 * colours are resolved through parseColorWithRAD together with a neutral-scheme colour, while
 * stickers always use fixed neutral-scheme colours. showBoxIndicatorIfNeeded applies the same
 * campaign-before-offer priority to a BoxOfferTagView.
 */
package gr.dorvovik.box.boxCode.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.customViews.BoxOfferTagView
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getGroupingWithHighestPriority
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getMostBeneficialCampaign
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

@SuppressLint("SetTextI18n")
object ProductPresenterHelper {
    /**
     * Builds the label text and colours for a campaign on the MYO screen, or returns null when no
     * label fits. A multiplier above zero wins over a points amount; for example, multiplier 2
     * with 50 points gives the multiplier_points text formatted from 2. Null is also returned when
     * the product is in an offer and validForProductsInOffers is explicitly false; a null value
     * does not block the label because the check is == false.
     */
    private fun getUiElementsForOfferLabelForMYOForCampaign(
        promoCampaign: PromoCampaignModel,
        isProductInOffer: Boolean
    ):  Triple<String,Int,Int>? {
        var label: String?
        var textColor = 0
        var colorBackground = 0

            if (isProductInOffer && promoCampaign.validForProductsInOffers == false) {
                return null // The product belongs to an offer and the campaign is not valid for products in an offer
            }
            textColor =
                promoCampaign.getColor(KmmColorsKeysEnum.ForegroundTag)
                    .parseColorWithRAD(neutralScheme.basicTextDominant)
            colorBackground = promoCampaign.getColor(KmmColorsKeysEnum.BackgroundTag)
                .parseColorWithRAD(neutralScheme.shadesAccentShadesAccentSubtle)
            if (promoCampaign.multiplier > 0) { //multiplier offer
                label = getStringRes(strings.multiplier_points, promoCampaign.multiplier.formatWithDot())
                return Triple(label, textColor, colorBackground)
            } else if (promoCampaign.marketPlacePointsAmount > 0) { //points offer
                label = getStringRes(strings.plus_points, promoCampaign.marketPlacePointsAmount.formatWithDot())
                return Triple(label, textColor, colorBackground)
            } else { //nothing
                return null
            }
    }

    /**
     * Shows the label and applies its text, colour and tint; each call is null-safe, so a missing
     * view is skipped without error.
     */
    private fun setupOfferLabelTextView(
        offerLabelTextView: TextView?,
        label: String?,
        labelColor: Int,
        labelBackgroundColor: Int
    ) {
        offerLabelTextView?.visibility = View.VISIBLE
        offerLabelTextView?.text = label
        offerLabelTextView?.setTextColor(labelColor)
        offerLabelTextView?.setBackgroundTint(labelBackgroundColor)
    }


    fun loadImageAndLabel(
        context: Context?,
        product: ProductModel,
        offerImage: Drawable?,
        offerLabelTextView: TextView?,
        offerLabelImage: GeneralVisualAssetView?,
        isProductInOffer: Boolean = false,
        isForMYOFragment: Boolean = false
    ) {
        // Resets the text label first so a reused view never keeps the tint, size or visibility
        // from an earlier product; the image label is not reset here and each branch below sets
        // it.
        offerLabelTextView?.backgroundTintList = null
        offerLabelTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        offerLabelTextView?.visibility = View.GONE

        //first priority is Grouping:
        context?.let {
            // Grouping needs the context to choose dark or light colours, so with a null context
            // this step is skipped. A grouping without badge text falls through to the campaign
            // step.
            product.getGroupingWithHighestPriority()?.let {
                    groupingWithHighestPriority ->
                groupingWithHighestPriority.getText(KmmTextKeysEnum.GroupingBadgeText)?.let {
                    val textColor =
                        groupingWithHighestPriority.getForegroundTagColor(
                            DarkModeUtils.isAppInDarkMode(context)
                        ).parseColorWithRAD(neutralScheme.basicTextDominant)
                    val colorBackground =
                        groupingWithHighestPriority.getBackgroundTagColor(
                            DarkModeUtils.isAppInDarkMode(context)
                        ).parseColorWithRAD(neutralScheme.shadesAccentShadesAccentSubtle)
                    setupOfferLabelTextView(offerLabelTextView,it,textColor,colorBackground )
                    // Returning here skips the campaign and sticker steps and leaves the image
                    // label's visibility as it was.
                    return
                }


            }
        }

        //second priority is Campaign
        product.getMostBeneficialCampaign()?.run {
            // With a campaign, the PRODUCT_INDICATOR image decides between showing an icon and
            // showing the discount sticker text; this whole branch returns at its end whatever it
            // shows.
            val labelLicon = this.getImage(KmmImageKeysEnum.PRODUCT_INDICATOR)
            if (labelLicon != null) {
                // On MYO the image is hidden and a text label is tried first; if the helper
                // returns null, control falls through to the icon logic below, which can make the
                // image visible again.
                if (isForMYOFragment) {

                    offerLabelImage?.isVisible = false
                    getUiElementsForOfferLabelForMYOForCampaign(this,isProductInOffer)?.run {
                        setupOfferLabelTextView(offerLabelTextView,this.first,this.second,this.third)
                        return
                    }
                }
                if (isProductInOffer) { //the product is already part of an offer
                    // Uses == true, so a null validForProductsInOffers hides the icon.
                    if (this.validForProductsInOffers == true) { //only show the icon when needed
                        //Show icon if 1) Label icon is specified AND 2) validForProductsInOffers is true
                        offerLabelImage?.isVisible = true
                        ImageUtilities.loadImage(labelLicon,offerLabelImage)
                    }
                    else {
                        offerLabelImage?.isGone = true
                    }
                }
                else {
                    //Show icon if 1) Label icon is specified
                    offerLabelImage?.isVisible = true
                    ImageUtilities.loadImage(labelLicon,offerLabelImage)
                }
            }
            //Show text if the label text is valid and the label icon is not specified
            else {
                // Without an icon, the discount sticker is shown in fixed neutral colours, and the
                // image label is hidden.
                if (!product.discountSticker.isNullOrEmpty()) {
                    offerLabelImage?.isGone = true
                    offerLabelTextView?.text = product.discountSticker
                    offerLabelTextView?.isVisible = true
                    offerLabelTextView?.setTextColor(neutralScheme.basicTextDominant.getIntColor())
                    offerLabelTextView?.setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.getIntColor())
                }
                else {
                    //Label text is invalid
                    offerLabelTextView?.isGone = true
                    offerLabelImage?.isGone = true
                }
            }

            // Any campaign ends the method here, so the store offer and discount stickers below
            // are never used for campaign products.
            return
        }

        // Without a campaign, fall back to the store offer sticker or the discount sticker
        if ((offerImage != null) && (product.supermarketGroup <= 0)) {
            // Reached only when offerImage is non-null and supermarketGroup is zero or less;
            // offerImage itself is never drawn and only selects this branch.
            offerLabelImage?.isGone = true
            val mobileLabelText = product.storeOfferDetails?.mobileSticker

            if (StringUtils.isNotNullOrEmpty(mobileLabelText)) {
                //Label colors are fixed
                offerLabelTextView?.visibility = View.VISIBLE
                offerLabelTextView?.text = mobileLabelText
                offerLabelTextView?.setTextColor(neutralScheme.basicTextDominant.getIntColor())
                offerLabelTextView?.setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.getIntColor())
            } else {
                // Clears the text as well as hiding it, so stale sticker text cannot reappear if
                // another caller makes the view visible.
                offerLabelTextView?.text = ""
                offerLabelTextView?.visibility = View.GONE
            }
        }
        else if (!product.discountSticker.isNullOrEmpty() && product.supermarketGroup <= 0) {
            // Used when there is no offerImage but a discount sticker exists and supermarketGroup
            // is zero or less.
            offerLabelImage?.isGone = true
            //  Label colors are fixed
            offerLabelTextView?.text = product.discountSticker
            offerLabelTextView?.visibility = View.VISIBLE
            offerLabelTextView?.setTextColor(neutralScheme.basicTextDominant.getIntColor())
            offerLabelTextView?.setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.getIntColor())
        } else {
            // No grouping, campaign or sticker applies, so both labels are hidden.
            offerLabelTextView?.visibility = View.GONE
            offerLabelImage?.isGone = true
        }
    }

    /**
     * Shows the campaign's PRODUCT_IMAGE_INDICATOR when the most beneficial campaign has one;
     * otherwise shows the offer text, or hides the indicator when the text is empty. A null
     * product gives no campaign icon, so only the text decides.
     */
    fun showBoxIndicatorIfNeeded(topBoxIndicator: BoxOfferTagView?, text: String, product: ProductModel?) {
        val campaignThumbIcon: KmmAsset?
        product.run {
            campaignThumbIcon = this?.let {
                it.getMostBeneficialCampaign()?.getImage(KmmImageKeysEnum.PRODUCT_IMAGE_INDICATOR)
            }
        }
        campaignThumbIcon.run {
            if (campaignThumbIcon != null) { //if you have campaign, that has higher priority
                topBoxIndicator?.isVisible = false
                    topBoxIndicator?.isVisible = true
                    topBoxIndicator?.setupAsCampaign(campaignThumbIcon)
            } else { //you have no campaign, check for offer
                if (text.isNotEmpty()) {
                    topBoxIndicator?.isVisible = true
                    topBoxIndicator?.setupAsOffer(text)
                }
                else {
                    topBoxIndicator?.isGone = true
                }
            }
        }
    }
}
