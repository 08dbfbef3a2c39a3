/*
 * Turns products, shops, promo banners, campaigns and cuisines into Android Bundles and logs them
 * as ecommerce and promotion events through FirebaseUtilities. Add-to-cart and purchase events
 * also go to FacebookUtilities. Each nested model reads its values once, in its constructor or
 * init block, and builds a fresh Bundle on each convertToBundle call. The companion's send
 * functions wrap one or more of those Bundles in an items ArrayList, add event-level keys such as
 * currency, value and location_id, and log the result under a fixed event name. Money arrives as
 * integer cents and is divided by 100.0, and ARRAY_LIMIT caps both string lengths and some product
 * lists.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle

import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FacebookUtilities
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName

/**
 * Holds no state of its own; it groups the analytics models and the companion's send functions,
 * which are called without an instance.
 */
class ECommerceLogger {

    /**
     * A campaign shown or tapped as a promotion; creativeSlot and creativeName are required, and
     * promotionName may be null.
     */
    data class AnalyticsCampaignModel(
        val creativeSlot: String,
        val creativeName: String,
        val promotionName: String? = null
    ) {
        /**
         * Each string is cut to its first 80 characters with take, so a 100-character creativeName
         * is logged as its first 80. A null promotionName is stored as a null entry rather than
         * being left out.
         */
        fun convertToBundle(): Bundle {
            val bundle = Bundle()
            bundle.apply {
                putString(FirebaseUtilities.ParameterNames.creative_slot, this@AnalyticsCampaignModel.creativeSlot.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.promotion_name, this@AnalyticsCampaignModel.promotionName?.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.creative_name, this@AnalyticsCampaignModel.creativeName.take(ARRAY_LIMIT))
            }
            return bundle
        }

    }


/**
 * Holds the same three promotion fields as AnalyticsCampaignModel, but creativeSlot may also be
 * null. All fields are var, so a caller can change them between building and sending.
 */
data class AnalyticsBafModel(

    var creativeSlot: String?,
    var promotionName: String?,
    var creativeName: String,
) {

    /**
     * Only creativeName is non-null, so it is the one value that always reaches the bundle as
     * text; the two nullable values are truncated only when present.
     */
    fun convertToBundle(): Bundle {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.creative_slot, creativeSlot?.take(ARRAY_LIMIT))
            putString(FirebaseUtilities.ParameterNames.promotion_name, promotionName?.take(ARRAY_LIMIT))
            putString(FirebaseUtilities.ParameterNames.creative_name, creativeName.take(ARRAY_LIMIT))
        }
        return bundle
    }

}


/**
 * Analytics record of a product line. Identity and default campaign data come from ProductModel,
 * while price, quantity, shop and optional overrides come from the caller.
 */
class AnalyticsProductModel(
  productModel: ProductModel, price: Int, quantity: Int,
  index: Int = 0, shopName: String?, campaignName: String? = null,
  campaignId:String? = null, creativeSlot:String? = null, brand:String?, parentCategory: String?, shopChain:String?
)  {
    var id: String
    var name: String
    /**
     * Empty string when the product has no cuisine, so the bundle never carries a null category.
     */
    var category: String
    var shopName: String?
    var price: Double
    var quantity: Int
    /**
     * Taken from productModel.productIndex. convertToBundle narrows it with toInt, which keeps
     * only the low 32 bits if the value ever exceeds the Int range.
     */
    var index: Long
    var campaignName:String
    var campaignId: String
    var creativeSlot: String?
    var brand:String = ""
    var parentCategory: String = ""
    var shopChain:String = ""

    init {
        this.id = productModel.id
        this.name = productModel.name
        this.category = productModel.cuisine?.name.orEmpty()
        this.shopName = shopName
        // price arrives in cents
        this.price = price/100.0
        this.quantity = quantity
        this.index = productModel.productIndex
        // The ?: fallback works per field, so a caller can override campaignName and still keep
        // the product's own campaignId and creativeSlot.
        this.campaignName = campaignName ?: productModel.analyticsCampaignName
        this.campaignId = campaignId ?: productModel.analyticsCampaignId
        this.creativeSlot = creativeSlot ?: productModel.analyticsCreativeSlot
        this.brand = brand ?: ""
        this.parentCategory = parentCategory ?: ""
        this.shopChain = shopChain ?: ""

    }

    /**
     * Builds one entry for an items array. couponCode is written only when non-null, which lets
     * checkout and purchase senders tag every product with the order's coupon while impression and
     * cart senders pass nothing.
     */
    fun convertToBundle(couponCode: String? = null): Bundle {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.itemId, this@AnalyticsProductModel.id)
            putString(FirebaseUtilities.ParameterNames.itemName, this@AnalyticsProductModel.name)
            putString(FirebaseUtilities.ParameterNames.itemCategory, this@AnalyticsProductModel.category)
            putString(FirebaseUtilities.ParameterNames.promotion_name, campaignName)
            putString(FirebaseUtilities.ParameterNames.promotion_id, campaignId)
            putString(FirebaseUtilities.ParameterNames.creative_slot , creativeSlot)

            // creative_name is derived only for a non-empty slot: slot "X" with campaignName "Y"
            // gives "BOTTOMSHEET_X_Y". A null or empty slot leaves creative_name out, while
            // creative_slot above is still written.
            this@AnalyticsProductModel.creativeSlot?.let {
                if (it.isNotEmpty())
                    putString(FirebaseUtilities.ParameterNames.creative_name , "BOTTOMSHEET_${this@AnalyticsProductModel.creativeSlot}_$campaignName")
            }

            // This is the euro value from init, so 1250 cents gives 12.5. Senders that need a line
            // total multiply it by quantity themselves.
            putDouble(FirebaseUtilities.ParameterNames.itemPrice, this@AnalyticsProductModel.price)
            putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
            putInt(FirebaseUtilities.ParameterNames.quantity, this@AnalyticsProductModel.quantity)
            putInt(FirebaseUtilities.ParameterNames.index, index.toInt())
            putString(FirebaseUtilities.ParameterNames.affiliation, shopName)
            couponCode?.let {
                bundle.putString(FirebaseUtilities.ParameterNames.coupon, couponCode)
            }
        }
        return bundle
    }


}


/**
 * A suggestion shown in a promotion slot. Only locationId and creativeName are required, and
 * quantity and index go out as Int params.
 */
data class AnalyticsShopSuggestionModel(
        var quantity: Int,
        var creativeSlot: String?,
        var promotionName: String?,
        var promotionId: String?,
        var locationId: String,
        var creativeName: String,
        var index: Int
) {

    /**
     * Follows the same truncation rule as the other promotion models: each string is capped at 80
     * characters, and nullable ones only when present.
     */
    fun convertToBundle(): Bundle {
        val bundle = Bundle()
        bundle.apply {
            putInt(FirebaseUtilities.ParameterNames.quantity, this@AnalyticsShopSuggestionModel.quantity)
            putString(FirebaseUtilities.ParameterNames.creative_slot, this@AnalyticsShopSuggestionModel.creativeSlot?.take(ARRAY_LIMIT))
            putString(FirebaseUtilities.ParameterNames.promotion_name, this@AnalyticsShopSuggestionModel.promotionName?.take(ARRAY_LIMIT))
            putString(FirebaseUtilities.ParameterNames.promotion_id, this@AnalyticsShopSuggestionModel.promotionId?.take(ARRAY_LIMIT))
            putString(FirebaseUtilities.ParameterNames.location_id, this@AnalyticsShopSuggestionModel.locationId.take(ARRAY_LIMIT))
            putString(FirebaseUtilities.ParameterNames.creative_name, this@AnalyticsShopSuggestionModel.creativeName.take(ARRAY_LIMIT))
            putInt(FirebaseUtilities.ParameterNames.index, this@AnalyticsShopSuggestionModel.index)
        }
        return bundle
    }

}


    /**
     * Pairs a shop cell with two caller-chosen category labels. The body fields below are read
     * from shop once, at construction, and are not compared by the data class's equals.
     */
    data class AnalyticsShopViewModel (
        val shop: ShopCellViewModel,
        val mainCategory:String,
        val secondaryCategory:String){

        val shopId: String = shop.id
        val shopName: String = shop.shopTitle
        val deliveryFee: String = shop.deliveryFee
        /**
         * Nullable; AnalyticsShopModel checks whether it is null or empty to choose the creative
         * slot.
         */
        val group: String? = shop.group


    }

    /**
     * Turns a shop into an item entry for promotion and checkout events, together with where it
     * was shown (locationId), an optional campaign, its position and its creative names. One
     * instance can be converted several times: convertToBundle serves impressions, selection,
     * checkout and payment, and convertToBundleForPurchase serves the completed purchase.
     */
    class AnalyticsShopModel(shopViewModel: AnalyticsShopViewModel,
                             var locationId: String,
                             campaign: PromoCampaignModel? = null,
                             index: Int = 0,
                             creativeName: String,
                             creativeSlot: String = "",
                             itemListName: String? = null){
        val shopId: String
        val shopName: String
        /**
         * Declared var because both converters may replace it; see convertToBundle.
         */
        var campaignName: String
        val campaignId: String
        val index:Int
        val creativeName: String
        val mainCategory:String
        val secondaryCategory:String
        val deliveryFee: String
        val group: String?
        val creativeSlot: String
        /**
         * Empty when none is passed; only the previous-order purchase event writes it.
         */
        val itemListName: String


        init {
            this.shopId =  shopViewModel.shopId
            this.shopName = shopViewModel.shopName
            this.locationId = locationId
            // campaign?.name is null when no campaign is given, and getOrEmpty turns it into the
            // non-null String this field needs.
            this.campaignName = (campaign?.name).getOrEmpty()
            this.campaignId = (campaign?._id).getOrEmpty()
            this.index = index
            this.creativeName = creativeName
            this.mainCategory = shopViewModel.mainCategory
            this.secondaryCategory = shopViewModel.secondaryCategory
            this.deliveryFee = shopViewModel.deliveryFee
            this.group = shopViewModel.group
            // shops without a group use their position as the slot
            this.creativeSlot = if(this.group.isNullOrEmpty())  index.toString() else creativeSlot
            this.itemListName = itemListName ?: ""
        }

        fun convertToBundle(): Bundle {

            // A new-users campaign is relabelled with the low-probability-active coupon segment
            // name when the shared user has that segment. The new name is written back to the
            // field, so every later bundle from this instance carries it, including
            // convertToBundleForPurchase, even if the segment changes afterwards.
            if(campaignName == KmmPromoCampaignName.NEW_USERS.nameText && UserSingleton.getSharedInstance().hasLowProbabilityActiveSegment())
                campaignName = SegmentName.LowProbabilityActiveCoupon.nameText

            val bundle = Bundle()
            bundle.apply {
                putString(FirebaseUtilities.ParameterNames.itemId, this@AnalyticsShopModel.shopId)
                putString(FirebaseUtilities.ParameterNames.itemName, this@AnalyticsShopModel.shopName)
                putString(FirebaseUtilities.ParameterNames.affiliation, this@AnalyticsShopModel.shopName)
                putString(FirebaseUtilities.ParameterNames.location_id, this@AnalyticsShopModel.locationId)
                putString(FirebaseUtilities.ParameterNames.promotion_id, campaignId)
                putString(FirebaseUtilities.ParameterNames.promotion_name, campaignName)
                putString(FirebaseUtilities.ParameterNames.creative_name, creativeName)
                putString(FirebaseUtilities.ParameterNames.creative_slot, this@AnalyticsShopModel.creativeSlot)
                // index goes out as a String here, whereas product and banner bundles use putInt
                // under the same key.
                putString(FirebaseUtilities.ParameterNames.index, this@AnalyticsShopModel.index.toString())
                putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
                // A fixed quantity of 1 and a price of 0.0 let the shop sit in an items list
                // beside products without adding to any item total. The event value comes from the
                // sender's own value param.
                putInt(FirebaseUtilities.ParameterNames.quantity, 1)
                putDouble(FirebaseUtilities.ParameterNames.itemPrice, 0.0)
                putString(FirebaseUtilities.ParameterNames.item_category, this@AnalyticsShopModel.mainCategory)
                putString(FirebaseUtilities.ParameterNames.item_category2, this@AnalyticsShopModel.secondaryCategory)
                putString(FirebaseUtilities.ParameterNames.shipping, this@AnalyticsShopModel.deliveryFee)
                putString(FirebaseUtilities.ParameterNames.item_variant, this@AnalyticsShopModel.group)

            }
            return bundle
        }


        /**
         * Variant for the completed purchase. itemId is the fixed "SHOP_DATA", item_list_name
         * repeats creativeName, text fields are capped at 80 characters, the main category goes
         * under itemCategory, and no currency entry is written.
         */
        fun convertToBundleForPurchase(): Bundle {

            if(campaignName == KmmPromoCampaignName.NEW_USERS.nameText && UserSingleton.getSharedInstance().hasLowProbabilityActiveSegment())
                campaignName = SegmentName.LowProbabilityActiveCoupon.nameText

            val bundle = Bundle()
            bundle.apply {
                putString(FirebaseUtilities.ParameterNames.itemId, "SHOP_DATA")
                putString(FirebaseUtilities.ParameterNames.itemName, "${this@AnalyticsShopModel.shopName.take(ARRAY_LIMIT)}")
                putString(FirebaseUtilities.ParameterNames.item_list_name, "${this@AnalyticsShopModel.creativeName.take(ARRAY_LIMIT)}")
                putString(FirebaseUtilities.ParameterNames.affiliation, "${this@AnalyticsShopModel.shopName.take(ARRAY_LIMIT)}")
                putString(FirebaseUtilities.ParameterNames.location_id, this@AnalyticsShopModel.locationId.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.promotion_id, campaignId.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.promotion_name, campaignName.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.creative_name, creativeName.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.creative_slot, this@AnalyticsShopModel.creativeSlot)
                putString(FirebaseUtilities.ParameterNames.index, this@AnalyticsShopModel.index.toString())
                putInt(FirebaseUtilities.ParameterNames.quantity, 1)
                putDouble(FirebaseUtilities.ParameterNames.itemPrice, 0.0)
                putString(FirebaseUtilities.ParameterNames.itemCategory, this@AnalyticsShopModel.mainCategory)
                putString(FirebaseUtilities.ParameterNames.item_category2, this@AnalyticsShopModel.secondaryCategory)
                putString(FirebaseUtilities.ParameterNames.shipping, this@AnalyticsShopModel.deliveryFee)
                putString(FirebaseUtilities.ParameterNames.item_variant, this@AnalyticsShopModel.group)

            }
            return bundle
        }

    }


    /**
     * Has the same fields and writes the same keys as AnalyticsShopSuggestionModel.
     */
    data class AnalyticsPromoBannerModel(
        var quantity: Int,
        var creativeSlot: String?,
        var promotionName: String?,
        var promotionId: String?,
        var locationId: String,
        var creativeName: String,
        var index: Int
    ) {

        fun convertToBundle(): Bundle {
            val bundle = Bundle()
            bundle.apply {
                putInt(FirebaseUtilities.ParameterNames.quantity, this@AnalyticsPromoBannerModel.quantity)
                putString(FirebaseUtilities.ParameterNames.creative_slot, this@AnalyticsPromoBannerModel.creativeSlot?.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.promotion_name, this@AnalyticsPromoBannerModel.promotionName?.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.promotion_id, this@AnalyticsPromoBannerModel.promotionId?.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.location_id, this@AnalyticsPromoBannerModel.locationId.take(ARRAY_LIMIT))
                putString(FirebaseUtilities.ParameterNames.creative_name, this@AnalyticsPromoBannerModel.creativeName.take(ARRAY_LIMIT))
                putInt(FirebaseUtilities.ParameterNames.index, this@AnalyticsPromoBannerModel.index)
            }
            return bundle
        }

    }


    /**
     * Name and position of a tapped cuisine. Its sender writes both as top-level params rather
     * than as an items entry.
     */
    data class AnalyticsCuisineModel(
            val cuisineName: String,
            val position: Int
    )

    companion object {

    /**
     * Used both as a character cap for string params (take on a String) and as a cap on how many
     * products go into some items lists (take on a List).
     */
    private const val ARRAY_LIMIT = 80
    /**
     * Written as the currency of every item and event that carries one.
     */
    private const val CURRENCY = "EUR"

    /**
     * Wraps the single campaign bundle in a one-element items list. The whole build and log is
     * handed to runOnIOThread.
     */
    fun sendAnalyticsCampaignModelViewEvent(campaignModel: AnalyticsCampaignModel) {
        runOnIOThread {
            val bundle = Bundle()
            bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(campaignModel.convertToBundle()))
            FirebaseUtilities.logEventWithParams("view_promotion", bundle)
        }
    }

    fun sendAnalyticsCampaignShowAllShopsClickEvent(campaignModel: AnalyticsCampaignModel) {
        runOnIOThread {
            val bundle = Bundle()
            bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(campaignModel.convertToBundle()))
            FirebaseUtilities.logEventWithParams("select_promotion", bundle)
        }
    }


/**
 * Same shape as the campaign view event, but takes an AnalyticsBafModel, whose slot may be null.
 */
fun sendAnalyticsBafModelViewPromotionEvent(suggestions: AnalyticsBafModel) {
    runOnIOThread {
        val bundle = Bundle()
        bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(suggestions.convertToBundle()))
        FirebaseUtilities.logEventWithParams("view_promotion", bundle)
    }
}

fun sendAnalyticsBafModelSelectPromotionEvent(suggestions: AnalyticsBafModel) {
    runOnIOThread {
        val bundle = Bundle()
        bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(suggestions.convertToBundle()))
        // The \$ escape stops Kotlin from reading a string template, so the logged event name
        // begins with a literal dollar sign.
        FirebaseUtilities.logEventWithParams("\$select_promotion", bundle)
    }
}


    /**
     * Writes no items list; the tab name is the only param.
     */
    fun sendAnalyticsCampaignTabClickEvent(tabClickedName: String) {
        runOnIOThread {
            val bundle = Bundle()
            bundle.putString(FirebaseUtilities.ParameterNames.promotion_name, tabClickedName)
            FirebaseUtilities.logEventWithParams("select_promotion", bundle)
        }
    }


    /**
     * Unlike most promotion senders, this one builds and logs on the calling thread without
     * runOnIOThread. location is written at event level, and the suggestion's own locationId is
     * also written inside its item bundle.
     */
    fun sendSelectSuggestionPromotionEvent(suggestion: AnalyticsShopSuggestionModel, location: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseUtilities.ParameterNames.location_id, location)
        bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(suggestion.convertToBundle()))
        FirebaseUtilities.logEventWithParams("select_promotion", bundle)
    }


    /**
     * Overloaded by parameter type: banners, shops and cuisines each have their own
     * sendSelectPromotionEvent, and Kotlin picks the one that matches the argument.
     */
    fun sendSelectPromotionEvent(promo: AnalyticsPromoBannerModel, location: String) {
        runOnIOThread {
            val bundle = Bundle()
            bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(promo.convertToBundle()))
            bundle.putString(FirebaseUtilities.ParameterNames.location_id, location)
            FirebaseUtilities.logEventWithParams("select_promotion", bundle)
        }
    }

    /**
     * Uses the full convertToBundle, so the shop entry carries category, shipping and variant
     * keys, and the call may apply the campaign-name swap.
     */
    fun sendSelectPromotionEvent(shop: AnalyticsShopModel, locationId: String) {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.location_id, locationId)
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(shop.convertToBundle()))
        }
        FirebaseUtilities.logEventWithParams("select_promotion", bundle)
    }


    fun sendSearchEvent(searchTerm: String, businessVertical: KmmBusinessTypeEnum) {
        val bundle = Bundle()
        // A vertical named X with the term "pizza" is logged as "X: pizza".
        bundle.putString(FirebaseUtilities.ParameterNames.search_term, "${businessVertical.name}: $searchTerm")
        FirebaseUtilities.logEventWithParams("\$Search", bundle)
    }

    /**
     * Logs the product as a single-item list, with no currency or value, unlike the cart and
     * view-item events.
     */
    fun sendSelectItemEvent(product: AnalyticsProductModel, location: String) {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.location_id, location)
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(product.convertToBundle()))
        }
        FirebaseUtilities.logEventWithParams("select_item", bundle)
    }

    suspend fun sendAddToCartEvent(product: AnalyticsProductModel, isIncreased: Boolean) {
        // logs a product added to or removed from the cart
        val bundle = Bundle()
        // value is the line total in euros: a price of 2.5 (from 250 cents) times a quantity of 3
        // gives 7.5.
        val value = product.price * product.quantity
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
            putDouble(FirebaseUtilities.ParameterNames.value, value)
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(product.convertToBundle()))
        }
        // Only additions also reach Facebook; removals are logged to Firebase alone.
        if (isIncreased) {
            FirebaseUtilities.logEventWithParams("\$AddProduct2Cart", bundle)
            FacebookUtilities.log("fb_mobile_add_to_cart")
        }
        else
            FirebaseUtilities.logEventWithParams("\$DelProductFromCart", bundle)
    }

    fun sendViewItemEvent(product: AnalyticsProductModel) {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
            // value here is the product's price field, not multiplied by quantity.
            putDouble(FirebaseUtilities.ParameterNames.value, product.price)
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(product.convertToBundle()))
        }
        FirebaseUtilities.logEventWithParams(FirebaseUtilities.ParameterNames.view_item, bundle)
    }

    /**
     * The cuisine name and position go at event level; no items array is built.
     */
    fun sendSelectPromotionEvent(cuisine: AnalyticsCuisineModel) {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.itemName, cuisine.cuisineName)
            putInt(FirebaseUtilities.ParameterNames.index, cuisine.position)
        }
        FirebaseUtilities.logEventWithParams("select_promotion", bundle)
    }


/**
 * Every shop is converted with no ARRAY_LIMIT cap on the list, and each conversion may apply the
 * campaign-name swap.
 */
fun sendPromotionImpressions(shops: List<AnalyticsShopModel>, locationId: String) {
    runOnIOThread {
        val bundle = Bundle()
        bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, shops.map { it.convertToBundle() }.toCollection(ArrayList<Bundle>()))
        bundle.putString(FirebaseUtilities.ParameterNames.location_id, locationId)
        FirebaseUtilities.logEventWithParams("view_promotion", bundle)
    }
}

/**
 * value is the whole order in euros, so 2350 cents becomes 23.5.
 */
fun sendCheckoutBeginEvent(shopAnalyticsModel: AnalyticsShopModel?, totalPrice: Int, products:ArrayList< AnalyticsProductModel>, shop: ShopModel) {
    val bundle = Bundle()
    bundle.apply {
        putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
        putDouble(FirebaseUtilities.ParameterNames.value, totalPrice/100.0)

        val productAnalytics = products.take(ARRAY_LIMIT).map { it.convertToBundle() }.toCollection(ArrayList<Bundle>())
        // Appended after the cap of 80 products, so the shop entry is never cut off and the list
        // holds at most 81 entries.
        shopAnalyticsModel?.let { productAnalytics.add(it.convertToBundle()) }
        bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, productAnalytics)
    }
    FirebaseUtilities.logEventWithParams("begin_checkout", bundle)
}


    /**
     * Built like sendCheckoutBeginEvent, plus payment_type, and each product carries the coupon
     * when one is given.
     */
    fun sendAddPaymentInfoEvent(shopAnalyticsModel: AnalyticsShopModel?, totalPrice: Int, coupon: String?, products: ArrayList<AnalyticsProductModel>, paymentType: String) {
        val bundle = Bundle()
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
            putDouble(FirebaseUtilities.ParameterNames.value, totalPrice/100.0)
            putString(FirebaseUtilities.ParameterNames.payment_type, paymentType)

            // convertToBundle never returns null, so mapNotNull keeps every one of the first 80
            // products.
            val productAnalytics =  products.take(ARRAY_LIMIT).mapNotNull{ it.convertToBundle(coupon) }.toCollection(ArrayList<Bundle>())
            productAnalytics.let {
                // convertToBundle never returns null, so the ?. here only guards against a missing
                // shopAnalyticsModel.
                shopAnalyticsModel?.convertToBundle()?.let { shopBundle -> it.add(shopBundle) }
                bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, it)
            }
        }

        FirebaseUtilities.logEventWithParams("add_payment_info", bundle)
    }

    /**
     * Sends the order to Firebase with user segment and network flags, and to Facebook as a
     * purchase of the same euro value. Unlike checkout, the product list is not capped at 80.
     */
    fun sendEcommercePurchaseEvent(shop: ShopModel, shopAnalyticsModel: AnalyticsShopModel?, totalPrice: Int, orderId: String?, coupon: String?, postalCode: String?, products: ArrayList<AnalyticsProductModel>) {
        val productAnalytics = products.mapNotNull { it.convertToBundle(coupon) }.toCollection(ArrayList<Bundle>())
        shopAnalyticsModel?.let { productAnalytics.add(it.convertToBundle()) }

        val bundle = Bundle()
        // Items are set before apply, under a literal "items" key rather than the ParameterNames
        // constant.
        bundle.putParcelableArrayList("items", productAnalytics)
        val value = totalPrice/100.0
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.item_list_name, "Order List")
            putString(FirebaseUtilities.ParameterNames.transactionId, orderId)
            putString(FirebaseUtilities.ParameterNames.affiliation, shop.name ?: "")
            putDouble(FirebaseUtilities.ParameterNames.value, value)
            // shipping is a fixed Int 0 at event level, while the shop item inside carries the
            // delivery fee as a String under the same key.
            putInt(FirebaseUtilities.ParameterNames.shipping, 0)
            putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
            // Written under a literal key; a null postal code becomes an empty string.
            putString("postalCode", postalCode ?: "")
            coupon?.let {
                bundle.putString(FirebaseUtilities.ParameterNames.coupon, coupon)
            }
            // Segment and network values are read from SegmentName helpers at send time, not from
            // the models.
            putString(FirebaseUtilities.ParameterNames.userSegment, SegmentName.getUserSegmentEventParam())
            putString(FirebaseUtilities.ParameterNames.userNetwork, SegmentName.getUserNetworkEventParam())
            putBoolean(FirebaseUtilities.ParameterNames.userDorvovikONE, SegmentName.getUserIsDorvovikOneEventParam())
            putBoolean(FirebaseUtilities.ParameterNames.userDorvovikTV, SegmentName.getUserIsDorvovikTVEventParam())
        }
        FirebaseUtilities.logEventWithParams("ecommerce_purchace", bundle)

        val facebookBundle = Bundle()
        facebookBundle.putString("shop", shop.name ?: "")
        // Facebook gets only the shop name besides the value; this bundle has no currency entry,
        // unlike the one in sendPurchaseEvent.
        FacebookUtilities.logPurchase(value, facebookBundle)
    }

    /**
     * Completed-purchase event. It uses convertToBundleForPurchase for the shop entry and the
     * escaped "$CompletePurchase" name, and it sends the Facebook purchase with fb_currency set.
     */
    fun sendPurchaseEvent(shop: ShopModel, shopAnalyticsModel: AnalyticsShopModel?, totalPrice: Int, orderId: String?, coupon: String?, products: ArrayList<AnalyticsProductModel>) {
        val bundle = Bundle()
        val value = totalPrice/100.0
        bundle.apply {
            putString(FirebaseUtilities.ParameterNames.transactionId, orderId)
            // A null shop.name is stored as null here, while the Facebook bundle below falls back
            // to an empty string.
            putString(FirebaseUtilities.ParameterNames.affiliation, shop.name)
            putString(FirebaseUtilities.ParameterNames.currency, CURRENCY)
            putDouble(FirebaseUtilities.ParameterNames.value, value)

            val productAnalytics = products.mapNotNull { it.convertToBundle(coupon) }.toCollection(ArrayList<Bundle>())
            shopAnalyticsModel?.let { productAnalytics.add(it.convertToBundleForPurchase()) }
            bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, productAnalytics)
        }
        FirebaseUtilities.logEventWithParams("\$CompletePurchase", bundle)

        val facebookBundle = Bundle()
        facebookBundle.putString("shop", shop.name ?: "")
        facebookBundle.putString("fb_currency", CURRENCY)
        FacebookUtilities.logPurchase(value, facebookBundle)
    }

    /**
     * Logs an extra "$CompletePurchase" only when the shop's locationId equals the PREVIOUS_ORDERS
     * text "order_details"; any other location, or a null model, logs nothing. The event carries
     * attribution fields only, with no items, value or transaction id.
     */
    fun sendPurchaseEventForPreviousOrderIfNeeded(shopAnalyticsModel: AnalyticsShopModel?) {
        if (shopAnalyticsModel != null) {
            val previousOrders = EcommerceLocationEnum.PREVIOUS_ORDERS
            if (shopAnalyticsModel.locationId == previousOrders.nameText) {
                val bundle = Bundle()
                bundle.apply {
                    putString(FirebaseUtilities.ParameterNames.creative_name, shopAnalyticsModel.creativeName.take(ARRAY_LIMIT))
                    putString(FirebaseUtilities.ParameterNames.index, shopAnalyticsModel.index.toString())
                    putString(FirebaseUtilities.ParameterNames.item_list_name, shopAnalyticsModel.itemListName.take(ARRAY_LIMIT))
                    putString(FirebaseUtilities.ParameterNames.creative_slot, shopAnalyticsModel.creativeSlot.take(ARRAY_LIMIT))
                    // promotion_name is the location text itself, not the shop's campaign.
                    putString(FirebaseUtilities.ParameterNames.promotion_name, previousOrders.nameText)
                }
                FirebaseUtilities.logEventWithParams("\$CompletePurchase", bundle)
            }
        }
    }

    /**
     * All banners go into one view_promotion event, with no cap on the list length.
     */
    fun sendViewPromotionEvent(promos: List<AnalyticsPromoBannerModel>, location: String) {
            runOnIOThread {
                val bundle = Bundle()
                bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, promos.map { it.convertToBundle() }.toCollection(ArrayList<Bundle>()))
                bundle.putString(FirebaseUtilities.ParameterNames.location_id, location)
                FirebaseUtilities.logEventWithParams("view_promotion", bundle)
            }

    }

    /**
     * Each suggestion's own locationId sits in its item bundle; no event-level location is added
     * here.
     */
    fun sendSuggestionViewPromotionEvent(suggestions: ArrayList<AnalyticsShopSuggestionModel>, location: String) {
        runOnIOThread {
            val bundle = Bundle()
            bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, suggestions.map { it.convertToBundle() }.toCollection(ArrayList<Bundle>()))
            FirebaseUtilities.logEventWithParams("view_promotion", bundle)
        }

    }

    /**
     * Caps products at 80 and then appends the shop entry, as in checkout, but logs the result as
     * view_promotion inside runOnIOThread.
     */
    fun sendProductImpressions(products: ArrayList<AnalyticsProductModel>, shopAnalyticsModel: AnalyticsShopModel?, shop: ShopModel) {
        runOnIOThread {
            val bundle = Bundle()

            val productAnalytics =  products.take(ARRAY_LIMIT).mapNotNull{ it.convertToBundle() }.toCollection(ArrayList<Bundle>())
            productAnalytics.let {
                shopAnalyticsModel?.convertToBundle()?.let { shopBundle -> it.add(shopBundle) }
                bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, it)
            }
            FirebaseUtilities.logEventWithParams("view_promotion", bundle)

        }
    }

    /**
     * Only the first 80 products go into items, with no shop entry, and the event is logged under
     * view_promotion.
     */
    fun sendViewCartEvent(products: ArrayList<AnalyticsProductModel>, cartValue: Int) {
        runOnIOThread {
            val bundle = Bundle()

            val productAnalytics =  products.take(ARRAY_LIMIT).mapNotNull{ it.convertToBundle() }.toCollection(ArrayList<Bundle>())
            productAnalytics.let {
                bundle.putParcelableArrayList(FirebaseUtilities.ParameterNames.items, it)
            }

            FirebaseUtilities.logEventWithParams("view_promotion", bundle)
        }

    }

    /**
     * nameText is the text that is compared and logged. The PREVIOUS_ORDERS text "order_details"
     * is what sendPurchaseEventForPreviousOrderIfNeeded matches against locationId, so changing it
     * changes which purchases get the extra event.
     */
    enum class EcommerceLocationEnum(val nameText: String){
        HOMEPAGE("Homepage"),
        COLLECTION_CAMPAIGN_BOTTOMSHEET("CollectionCampaignBottomsheet"),
        COUPON_INFO("CouponInfo"),
        DISCOVER("Discover"),
        DISCOVER_SEARCH("DiscoverSearch"),
        MAINVIEW_SEARCH("MainviewSearch"),
        DEEPLINK("DeepLink"),
        BANNER_LANDING_PAGE("BannerLandingPage"),
        PREVIOUS_ORDERS("order_details")
    }

    }

    /**
     * Plain constants with no nameText, unlike EcommerceLocationEnum, and declared outside the
     * companion object.
     */
    enum class CreativeSlotEnum {
        CART_REMINDER,
        SHOP_MENU_BANNER
    }

}
