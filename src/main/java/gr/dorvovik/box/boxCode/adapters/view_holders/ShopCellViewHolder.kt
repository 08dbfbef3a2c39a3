package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.customViews.BoxView
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.MyRatingModel
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.boxCode.viewModels.BoxViewModel
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum

/**
 * Every view lookup uses a safe cast, so one holder serves several layouts and missing views are
 * simply skipped.
 */
open class ShopCellViewHolder(
    itemView: View,
    private val isHorizontal: Boolean = true,
) : RecyclerView.ViewHolder(itemView) {
    private var titleLabel: TextView? = itemView.findViewById<View>(R.id.titleLabel) as? TextView
    private var subtitleLabel: TextView? = itemView.findViewById<View>(R.id.subtitleLabel) as? TextView
    private var boxView: BoxView? = itemView.findViewById<View>(R.id.boxView) as? BoxView
    private var sortingCardView: CardView? = itemView.findViewById<View>(R.id.sortingTag_card) as? CardView
    private var sortingLabel: TextView? = itemView.findViewById<View>(R.id.sortingTag) as? TextView
    private val newLabel: TextView? = itemView.findViewById<View>(R.id.new_label) as? TextView
    private val ratingBar: RatingBar? = itemView.findViewById<View>(R.id.ratingBar) as? RatingBar
    private val extraInfoContainer: LinearLayout? = itemView.findViewById<View>(R.id.shop_extra_info_container) as? LinearLayout
    private val shopRatingImage: ImageView? = itemView.findViewById<View>(R.id.shopRatingImage) as? ImageView
    private val shopRatingText: TextView? = itemView.findViewById<View>(R.id.shopRatingText) as? TextView
    private val ratingContainer: LinearLayout? = itemView.findViewById<View>(R.id.ratingContainer) as? LinearLayout
    private val deliveryTimeContainer: LinearLayout? = itemView.findViewById<View>(R.id.delivery_time_container) as? LinearLayout
    private val deliveryTimeLabel: TextView? = itemView.findViewById<View>(R.id.delivery_time_label) as? TextView
    private val deliveryTimeIcon: ImageView? = itemView.findViewById<View>(R.id.delivery_time_icon) as? ImageView
    private val minimumOrderContainer: LinearLayout? = itemView.findViewById<View>(R.id.minimum_order_container) as? LinearLayout
    private val minimumOrderLabel: TextView? = itemView.findViewById<View>(R.id.minimum_order_label) as? TextView
    private val minimumOrderIcon: ImageView? = itemView.findViewById<View>(R.id.minimum_order_icon) as? ImageView
    private val deliveryFeeLabel: TextView? = itemView.findViewById<View>(R.id.delivery_fee_label) as? TextView
    private val deliveryFeeIcon: ImageView? = itemView.findViewById<View>(R.id.delivery_fee_icon) as? ImageView
    /**
     * Set at the start of every bind; reading it before the first update throws.
     */
    private lateinit var shopViewModel: ShopCellViewModel
    private val tagsContainer: LinearLayout? = itemView.findViewById<View>(R.id.shop_tags_container) as? LinearLayout

    open fun update(
        shopViewModel: ShopCellViewModel,
        position: Int,
    ) {
        // Goes to the private overload taking a rating and hideOffersIndicators, which passes an
        // empty sectionType and leaves showTag false.
        update(shopViewModel, position, null, false)
    }

    open fun update(
        shopViewModel: ShopCellViewModel,
        position: Int,
        hideOffersIndicators: Boolean = false,
        showTag: Boolean = false,
    ) {
        update(shopViewModel, position, null, "", hideOffersIndicators, showTag)
    }

    open fun update(
        shopViewModel: ShopCellViewModel,
        position: Int,
        sectionType: String,
        hideOffersIndicators: Boolean = false,
        isForHorizontalDisplay: Boolean,
    ) {
        // Rating is always null from this entry point, so the rating bar ends up at 0.
        update(shopViewModel, position, null, sectionType, hideOffersIndicators, isForHorizontalDisplay = isForHorizontalDisplay)
    }

    private fun update(
        shopViewModel: ShopCellViewModel,
        position: Int,
        myRatingModel: MyRatingModel?,
        hideOffersIndicators: Boolean,
    ) {
        update(shopViewModel, position, myRatingModel, "", hideOffersIndicators)
    }

    /**
     * sectionType and hideOffersIndicators are accepted by this overload but not read in its body.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun update(
        shopViewModel: ShopCellViewModel,
        position: Int,
        myRatingModel: MyRatingModel?,
        sectionType: String = "",
        hideOffersIndicators: Boolean = false,
        showTag: Boolean = false,
        isForHorizontalDisplay: Boolean = true,
    ) {
        // Kept on the holder so the latest model outlives this call.
        this.shopViewModel = shopViewModel

        titleLabel?.setTextColor(neutralScheme.basicText.intColor)
        titleLabel?.text = shopViewModel.shopTitle
        val categories = shopViewModel.getCategories(isForHorizontalDisplay)

        subtitleLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // Hides the subtitle for both a null and an empty category string, so no blank line is
        // left in the cell.
        if (categories?.isNotEmpty() == true) {
            subtitleLabel?.visibility = View.VISIBLE
            subtitleLabel?.text = categories
        } else {
            subtitleLabel?.visibility = View.GONE
        }

        // Each branch sets visibility explicitly because recycled holders keep state from the
        // previous shop.
        if (showTag) {
            sortingCardView?.visibility = View.VISIBLE
            sortingCardView?.setCardBackgroundColor(neutralScheme.shadesNeutralShades300.intColor)
            sortingLabel?.text = Singleton.sharedInstance.configuration?.shops?.sortingTag
            sortingLabel?.setTextColor(neutralScheme.shadesNeutralShades800.intColor)
        } else {
            sortingCardView?.visibility = View.GONE
        }

        val model = BoxViewModel(shopViewModel)
        // The box view gets the negation of isHorizontal.
        boxView?.update(model, !isHorizontal)
        tagsContainer?.let { ViewUtils.setVisibleOrGone(it, isHorizontal) }

        // Tags are filled only in horizontal mode; otherwise the container was already hidden just
        // above.
        if (isHorizontal) {
            BoxTagView.setupTag(shopViewModel.longTags, tagsContainer, false)
        }

        newLabel?.text = getStringRes(MR.strings.new_placeholder)
        newLabel?.setTextColor(neutralScheme.functionalNotificationNotification.intColor)
        newLabel?.let { ViewUtils.setVisibleOrGone(it, shopViewModel.isNew()) }

        // Resets to 0 when there is no rating, so a recycled cell does not show the previous
        // shop's stars.
        if (myRatingModel?.rating != null) {
            ratingBar?.rating = myRatingModel.rating!!.toFloat()
        } else {
            ratingBar?.rating = 0f
        }
        deliveryTimeLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        deliveryTimeIcon?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        // Zero or negative estimates hide the delivery time, and the minimum order block loses its
        // 4dp start margin so it stays flush left.
        if (shopViewModel.deliveryTimeEstimation <= 0) {
            deliveryTimeContainer?.visibility = View.GONE
            minimumOrderContainer?.setMarginStart(0)
        } else {
            // The label text comes from the BoxViewModel, while the visibility check reads the
            // shop model.
            deliveryTimeLabel?.text = getStringRes(MR.strings.minutes_symbol, model.deliveryTimeEstimation)
            deliveryTimeContainer?.visibility = View.VISIBLE
            minimumOrderContainer?.setMarginStart(4.toPx())
        }

        minimumOrderIcon?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        minimumOrderLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // Formats the minimum order price; the numeric and boolean arguments are passed to
        // AmountUtils.toPrice as they stand.
        minimumOrderLabel?.text =
            AmountUtils.toPrice(shopViewModel.minimumOrderPrice, 0, 2, true, false)

        deliveryFeeIcon?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        deliveryFeeLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        deliveryFeeLabel?.text = shopViewModel.deliveryFee

        ShopModelHelper.setRating(shopViewModel, shopRatingText, shopRatingImage, ratingContainer)

        // Shops that are not open are shown dimmed
        if (shopViewModel.status == KmmShopStatusEnum.OPEN) {
            extraInfoContainer?.let { ColorUtils.setFullOpacity(it) }
            sortingCardView?.let { ColorUtils.setFullOpacity(it) }
        } else {
            extraInfoContainer?.let { ColorUtils.setHalfOpacity(it) }
            sortingCardView?.let { ColorUtils.setHalfOpacity(it) }
        }
    }
}
