/*
 * Shows a horizontal-style list that mixes shop suggestions and coupons in one RecyclerView.
 * getItemViewType sorts each item into one of three kinds. onCreateViewHolder then picks a
 * full-width or small layout for the two suggestion kinds according to fullWidth. onBindViewHolder
 * sends each item to the matching holder's update method, together with the shared callbacks. The
 * item list is the only shared state: it is read by position on every call and is replaced as a
 * whole through updateItems.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopCouponModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionItem
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isActiveNow
import gr.dorvovik.box.boxCode.events.HappyHourEndedEvent
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.EcommerceHelper
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.databinding.CouponWalletItemBinding
import gr.dorvovik.box.databinding.ItemListShopMenuDrinkSuggestionBinding
import gr.dorvovik.box.databinding.ItemListShopMenuDrinkSuggestionSmallBinding
import gr.dorvovik.box.databinding.ListItemShopMenuSuggestionBinding
import gr.dorvovik.box.databinding.ListItemShopMenuSuggestionSmallBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName

/**
 * The context may be null; it is used for inflation and also gates the coupon content. fullWidth
 * is fixed for the adapter's lifetime and only affects view types 0 and 1, since coupons use a
 * single layout. timerCallback is only passed to the countdown content of the plain suggestion
 * holders.
 */
class ShopMenuSuggestionsAdapter(
    val context: Context?,
    private var suggestions: ArrayList<ShopSuggestionItem>,
    private var timerCallback: () -> Unit,
    private val callback: SuggestionCallback?,
    private val fullWidth: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * suggestionClicked is raised by the plain and drink holders. The coupon holder receives the
     * whole callback object and hands it to its compose content.
     */
    interface SuggestionCallback {
        fun suggestionClicked(suggestion: ShopSuggestionModel)
        fun onSuggestionCouponClicked(shopCouponCode: String)
    }

    class SuggestionViewHolder(private val binding: ListItemShopMenuSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Colours, text and visibility are set again on every bind, because a recycled holder
         * still carries the state of the item it showed before.
         */
        fun update(suggestion: ShopSuggestionModel, timerCallback: () -> Unit, callback: SuggestionCallback?) {
            binding.borderViewLayout.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
            binding.container.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            binding.description.setTextColor(neutralScheme.basicText.intColor)

            ImageUtilities.loadImage(suggestion.image, binding.image)

            // There are three outcomes. A time range that is active now shows the timer and the
            // title. A time range that is inactive, or no time range at all, hides the timer and
            // shows the description. Visibility is set in each branch so that a reused row never
            // keeps a timer from an earlier item.
            suggestion.timeRange?.let { time ->
                if (time.isActiveNow()) {
                    binding.composeTimerView.visibility = View.VISIBLE

                    // The end-of-happy-hour event is attached only when the campaign name equals
                    // the HAPPY_HOUR name text. Every other campaign passes null to the timer
                    // content.
                    val eventsList: ArrayList<Any>? = if(suggestion.campaignName == KmmPromoCampaignName.HAPPY_HOUR.nameText)
                        arrayListOf(HappyHourEndedEvent()) else null

                    binding.composeTimerView.setContent(
                        { ShopMenuSuggestionsAdapterSuggestionViewHolderUpdateClosure(time, eventsList, timerCallback)() }
                    )
                    binding.description.text = suggestion.title
                }else {
                    binding.composeTimerView.visibility = View.GONE
                    binding.description.text = suggestion.description
                }
            }?: kotlin.run{
                binding.composeTimerView.visibility = View.GONE
                binding.description.text = suggestion.description
            }

            // Sets the card width to the screen width minus 32dp, converted to pixels. For
            // example, a 360dp screen gives a 328dp card. This explicit width is needed because
            // full-width rows are inflated without a parent, so the root's layout attributes from
            // XML are not applied.
            binding.container.layoutParams = binding.container.layoutParams.apply {
                width = PixelUtils.convertDptoPx(AmountUtils.getScreenWidthDp() - 32)
            }

            // When showInfoOnClick is false, the click is still taken by the listener but does
            // nothing.
            binding.container.setOnClickListener {
                if (suggestion.showInfoOnClick) {
                    callback?.suggestionClicked(suggestion)
                }
            }

        }
    }

    class SuggestionViewHolderSmall(private val binding: ListItemShopMenuSuggestionSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Works the same way as the full-width holder's update, except that the card width is left
         * as the layout defines it.
         */
        fun update(suggestion: ShopSuggestionModel, timerCallback: () -> Unit, callback: SuggestionCallback?) {
            binding.borderViewLayout.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
            binding.container.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            binding.description.setTextColor(neutralScheme.basicText.intColor)

            ImageUtilities.loadImage(suggestion.image, binding.image)

            suggestion.timeRange?.let { time ->
                if (time.isActiveNow()) {
                    binding.composeTimerView.visibility = View.VISIBLE

                    val eventsList: ArrayList<Any>? = if(suggestion.campaignName == KmmPromoCampaignName.HAPPY_HOUR.nameText)
                        arrayListOf(HappyHourEndedEvent()) else null

                    binding.composeTimerView.setContent(
                        { ShopMenuSuggestionsAdapterSuggestionViewHolderSmallUpdateClosure(time, eventsList, timerCallback)() }
                    )
                    binding.description.text = suggestion.title
                }else {
                    binding.composeTimerView.visibility = View.GONE
                    binding.description.text = suggestion.description
                }
            }?: kotlin.run{
                binding.composeTimerView.visibility = View.GONE
                binding.description.text = suggestion.description
            }

            binding.container.setOnClickListener {
                if (suggestion.showInfoOnClick) {
                    callback?.suggestionClicked(suggestion)
                }
            }

        }
    }

    class SuggestionDrinkViewHolder(private val binding: ItemListShopMenuDrinkSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * position is the adapter position, which counts coupons too. suggestionsCount counts only
         * suggestion models. Both values feed the analytics event fired on click.
         */
        fun update(suggestion: ShopSuggestionModel, callback: SuggestionCallback?, position: Int, suggestionsCount: Int) {
            binding.borderViewLayout.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
            binding.container.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            binding.youWinText.setTextColor(neutralScheme.basicText.intColor)
            binding.pointsText.setTextColor(neutralScheme.basicText.intColor)
            binding.showDrinksBtn.text = MR.strings.i_want_it.getStringRes()
            binding.youWinText.text = MR.strings.win_text.getStringRes()
            binding.pointsText.text = MR.strings.box_loyalty_points_label.getStringRes()

            ImageUtilities.loadImage(suggestion.image, binding.image)

            // The multiplier takes precedence over points. For example, multiplier 2 with points
            // 50 shows the multiplier only. A null value counts as 0.
            if((suggestion.campaignMultiplier ?: 0) > 0){
                binding.campaignPointsLabel?.updateMultiplier(suggestion.campaignMultiplier ?: 0)
                binding.campaignPointsLabel?.visibility = View.VISIBLE
            } else if((suggestion.campaignPoints ?: 0) > 0){
                binding.campaignPointsLabel?.updatePoints(suggestion.campaignPoints ?: 0)
                binding.campaignPointsLabel?.visibility = View.VISIBLE
            }

            binding.showDrinksBtn.setBackgroundTint(neutralScheme.basicAccent.intColor)
            binding.showDrinksBtn.setTextColor(neutralScheme.basicTextOnAccent.intColor)

            // Tapping the button or the whole row both log the promotion event first and then
            // notify the callback with the same suggestion.
            binding.showDrinksBtn?.setOnSingleClickListener {
                sendSelectSuggestionPromotionEvent(suggestion, position, suggestionsCount )
                callback?.suggestionClicked(suggestion)
            }

            binding.root?.setOnSingleClickListener {
                sendSelectSuggestionPromotionEvent(suggestion, position, suggestionsCount)
                callback?.suggestionClicked(suggestion)
            }

            binding.container.layoutParams = binding.container.layoutParams.apply {
                width = PixelUtils.convertDptoPx(AmountUtils.getScreenWidthDp() - 32)
            }
        }

        /**
         * Turns the zero-based position into a one-based slot. For example, position 0 becomes
         * creativeSlot "1" and index 1. The campaign name serves as both the promotion name and
         * the promotion id, and the location is always "shop_page".
         */
        internal fun sendSelectSuggestionPromotionEvent(suggestion: ShopSuggestionModel, currentPosition: Int, suggestionsCount: Int) {
            ECommerceLogger.sendSelectSuggestionPromotionEvent(
                suggestion = ECommerceLogger.AnalyticsShopSuggestionModel( quantity = suggestionsCount, creativeSlot = (currentPosition + 1).toString(), promotionName = suggestion.campaignName, promotionId = suggestion.campaignName, locationId = "shop_page", creativeName = EcommerceHelper.getCreativeName(suggestion), index = (currentPosition + 1) ), "shop_page")
        }
    }

    class SuggestionDrinkViewHolderSmall(private val binding: ItemListShopMenuDrinkSuggestionSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Matches the full-width drink holder's update, but it leaves the card width alone and
         * sets a 12f font on the points label.
         */
        fun update(suggestion: ShopSuggestionModel, callback: SuggestionCallback?, position: Int, suggestionsCount: Int) {
            binding.borderViewLayout.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
            binding.cardViewContainer.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            binding.youWinText.setTextColor(neutralScheme.basicText.intColor)
            binding.pointsText.setTextColor(neutralScheme.basicText.intColor)

            ImageUtilities.loadImage(suggestion.image, binding.image)

            binding.campaignPointsLabel?.updateFont(12f)
            // The label is hidden before the checks, so it only reappears when the multiplier or
            // the points are above zero. This also keeps a recycled row from showing an earlier
            // item's label.
            binding.campaignPointsLabel?.visibility = View.GONE

            binding.showDrinksBtn.text = MR.strings.i_want_it.getStringRes()
            binding.youWinText.text = MR.strings.win_text.getStringRes()
            binding.pointsText.text = MR.strings.box_loyalty_points_label.getStringRes()

            if((suggestion.campaignMultiplier ?: 0) > 0){
                binding.campaignPointsLabel?.updateMultiplier(suggestion.campaignMultiplier ?: 0)
                binding.campaignPointsLabel?.visibility = View.VISIBLE
            } else if((suggestion.campaignPoints ?: 0) > 0){
                binding.campaignPointsLabel?.updatePoints(suggestion.campaignPoints ?: 0)
                binding.campaignPointsLabel?.visibility = View.VISIBLE
            }

            binding.showDrinksBtn.setBackgroundTint(neutralScheme.basicAccent.intColor)
            binding.showDrinksBtn.setTextColor(neutralScheme.basicTextOnAccent.intColor)

            binding.showDrinksBtn?.setOnSingleClickListener {
                sendSelectSuggestionPromotionEvent(suggestion, position, suggestionsCount)
                callback?.suggestionClicked(suggestion)
            }

            binding.root?.setOnSingleClickListener {
                sendSelectSuggestionPromotionEvent(suggestion, position, suggestionsCount)
                callback?.suggestionClicked(suggestion)
            }
        }

        /**
         * This is the same one-based slot and index mapping as in the full-width drink holder. For
         * example, position 4 is logged as slot "5" and index 5.
         */
        internal fun sendSelectSuggestionPromotionEvent(suggestion: ShopSuggestionModel, currentPosition: Int, suggestionsCount: Int) {
            ECommerceLogger.sendSelectSuggestionPromotionEvent(
                suggestion = ECommerceLogger.AnalyticsShopSuggestionModel( quantity = suggestionsCount, creativeSlot = (currentPosition + 1).toString(), promotionName = suggestion.campaignName, promotionId = suggestion.campaignName, locationId = "shop_page", creativeName = EcommerceHelper.getCreativeName(suggestion), index = (currentPosition + 1) ), "shop_page")
        }
    }

    // 0: suggestion with campaign multiplier or points, 1: plain suggestion, 2: coupon
    override fun getItemViewType(position: Int): Int {
        // Reads the list by position, so the list must not change without notifying the adapter.
        val item = suggestions[position]
        if(item is ShopSuggestionModel){
            val shopItem = item
            // Any value other than zero selects type 0, with null counting as zero. The drink
            // holders, however, only show a label for values above zero, so a negative value gives
            // a drink row with no label set by this bind.
            return if((shopItem.campaignMultiplier ?: 0) != 0 || (shopItem.campaignPoints ?: 0) != 0){
                0
            } else {
                1
            }
        }
        // Every item that is not a ShopSuggestionModel, including ShopCouponModel, becomes type 2.
        return 2
    }

    /**
     * Types 0 and 1 are inflated with no parent, so their root layout attributes are ignored. Type
     * 2 is inflated against the parent without attaching it, so the parent's layout params are
     * kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0 -> {
                if(fullWidth) {
                    val binding = ItemListShopMenuDrinkSuggestionBinding.inflate(LayoutInflater.from(context))
                    SuggestionDrinkViewHolder(binding)
                } else{
                    val binding = ItemListShopMenuDrinkSuggestionSmallBinding.inflate(LayoutInflater.from(context))
                    SuggestionDrinkViewHolderSmall(binding)
                }
            }
            1 -> {
                if(fullWidth) {
                    val binding = ListItemShopMenuSuggestionBinding.inflate(LayoutInflater.from(context))
                    SuggestionViewHolder(binding)
                } else{
                    val binding = ListItemShopMenuSuggestionSmallBinding.inflate(LayoutInflater.from(context))
                    SuggestionViewHolderSmall(binding)
                }
            }
            else -> {
                val binding = CouponWalletItemBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                CouponShopViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Counts only suggestion models across the whole list on every bind. For example, three
        // suggestions and one coupon give 3. The list is walked in full each time a row binds.
        var suggestionPosition = 0
        suggestions.forEach {
            if(it is ShopSuggestionModel){
                suggestionPosition++
            }
        }
        val item = suggestions[position]
        if(item is ShopSuggestionModel){
            // The when has no else branch. It relies on getItemViewType and onCreateViewHolder
            // pairing every suggestion item with one of these four holder types.
            when (holder) {
                is SuggestionViewHolderSmall -> {
                    holder.update(item, timerCallback, callback)
                }
                is SuggestionDrinkViewHolder -> {
                    holder.update(item, callback, position, suggestionPosition)
                }
                is SuggestionDrinkViewHolderSmall -> {
                    holder.update(item, callback, position, suggestionPosition)
                }
                is SuggestionViewHolder -> {
                    holder.update(item, timerCallback, callback)
                }
            }
        }else if (item is ShopCouponModel){
            // The type check guards the cast. A ShopCouponModel always maps to type 2 and
            // therefore to this holder.
            if(holder is CouponShopViewHolder) {
                holder.update(item, callback)
            }
        }

    }

    override fun getItemCount(): Int {
        return suggestions.count()
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to it
     * show up here. notifyDataSetChanged rebinds every row, which also recomputes the suggestion
     * count.
     */
    fun updateItems(suggestions: ArrayList<ShopSuggestionItem>){
        this.suggestions = suggestions
        notifyDataSetChanged()
    }

    /**
     * This is an inner class so that it can read the adapter's context.
     */
    inner class CouponShopViewHolder(
        private val binding: CouponWalletItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun update(suggestion: ShopCouponModel, callback: SuggestionCallback?) {
            // With a null context no content is set, and a recycled view keeps whatever compose
            // content it had before.
            context?.let {
                binding.couponComposeView.setContent(
                    { ShopMenuSuggestionsAdapterCouponShopViewHolderUpdateClosure1x1(suggestion, callback)() }
                )
            }
        }
    }
}
