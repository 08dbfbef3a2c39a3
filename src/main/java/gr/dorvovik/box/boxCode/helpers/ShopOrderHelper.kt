/*
 * Keeps the cart and ordering state for one shop and derives prices, bag counts, delivery and
 * takeaway times, timeslots, alerts and analytics payloads from it. Cart rows come from the Realm
 * results in cartProductResults. While the suggestion dialog is active they come from
 * SuggestionDialogSingleton instead, and currentCartProducts chooses between the two.
 * updateCartAndTableView is the main path: on an IO thread it checks rows against their minimum
 * order price, stores the failures in checkedInvalidCartItems, sums the per-row breakdowns into
 * price, adds the delivery fee and builds the benefit text, then passes everything to a closure on
 * the UI thread. Several other methods read price and checkedInvalidCartItems, so their results
 * reflect only the last completed update.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.customViews.CartView
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePrice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.containsCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabledNow
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getBetterMerchantSponsoredCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDeliveryEstimationTime
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCheckSMOrderRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiCreateOrderRequest
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.models.KmmCheckedCartItemModel
import gr.valdato.kmmsharedmodule.communication.models.KmmUncheckedCartItemModel
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.priceCalculation.KmmPriceCalculationHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.products.KmmProductHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmDeliveryFeeHelper
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType

import io.realm.kotlin.ext.copyFromRealm as copyManagedObject
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmList

import java.lang.ref.WeakReference

/**
 * Holds one shop and its live result sets. When the shop's menu is displayed by category, product
 * lookups go to ProductsDatabase instead of productResults.
 */
class ShopOrderHelper(var shop: ShopModel, var productResults: RealmResults<ProductModel>?, var categoryResults: ArrayList<ShopCategoryModel>? = null, var cartProductResults: RealmResults<CartProductModel>?, var analyticsShopModel: ECommerceLogger.AnalyticsShopModel? = null, var hasValidAddress: Boolean) {
    /**
     * Delivery is the default whenever the shop offers it, and takeaway otherwise. getDeliveryFee,
     * calculateMinimumOrderPrice, getTimeslots and calculateOrderDelayTime all branch on this
     * value.
     */
    var orderType: KmmOrderTypeEnum = if (shop.delivery) KmmOrderTypeEnum.DELIVERY else KmmOrderTypeEnum.TAKEAWAY
    /**
     * Starts with two empty lists, so getTimeslots returns an empty list until
     * setDeliveryTimeSlots or setTimeSlots fills it.
     */
    private var timeslots = ShopOrderTypeTimeslots(ArrayList(), ArrayList())
    /**
     * Replaced as a whole by updateCartAndTableView. Until that first finishes, it holds a default
     * PriceBreakDown.
     */
    var price: PriceBreakDown = PriceBreakDown()
        private set

    var drinkCampaignProducts = ArrayList<DrinkCampaignViewModel>()
    var doesNotAllowsOrderDueToDaasDelay: Boolean = false
    var checkOrderResponse: CheckOrderResponse? = null
    /**
     * getDeliveryFee charges a fee only while this is true and the order type is delivery.
     */
    private var shouldChargeDeliveryFee = true

    /**
     * Holds the rows that failed the minimum order price check in the last updateCartAndTableView.
     * getCartProductsCount and calculatePrice count these as zero, and removeInvalidCartProducts
     * sets their quantity to zero in the database.
     */
    var checkedInvalidCartItems: List<KmmCheckedCartItemModel> = ArrayList()
    var shopDelay: GetShopAvailabilityResponse? = null

    /**
     * Copies the managed results out of Realm into plain objects. Null results give an empty list.
     */
    private fun getCartProductResultsSafe(): ArrayList<CartProductModel> {
        return arrayListOf<CartProductModel>().apply {
            val copyFromRealm: List<CartProductModel>? = cartProductResults?.copyManagedObject()
            if (copyFromRealm != null) {
                addAll(copyFromRealm)
            }
        }
    }

    /**
     * Checks the rows from currentCartProducts, so suggestion dialog rows are used while that
     * dialog is active. A null flag counts as false.
     */
    internal fun cartOverridesMinimumOrderPrice(): Boolean {
        return currentCartProducts().firstOrNull { it.overridesMinimumOrderPrice == true } != null
    }

    /**
     * Does nothing when the cart total is below the minimum, when the order is takeaway, or when
     * the caller passes false. Otherwise it shows the fee helper's cart message if there is one.
     * Without a message, it shows free delivery only when the shop has more than one fee tier and
     * hasDeliveryFee reports a fee. Example: minimum 1000 and total 800 returns at once.
     */
    internal fun checkTheChargeOfDeliveryFree(minimumOrderPrice: Int, cartViewHelper: CartView?, showFreeDeliveryIfApplicable: Boolean) {
        // Reads the price from the last updateCartAndTableView, so it is stale until that update
        // completes.
        if (price.totalOrderPriceForCheckingMinimumOrder < minimumOrderPrice) {
            return
        }

        if (orderType == KmmOrderTypeEnum.DELIVERY) {
            if (!showFreeDeliveryIfApplicable) {
                return
            }

            val deliveryFees = ShopModelHelper.getKmmDeliveryFees(shop.deliveryFees)

            val deliveryFeeCartMessage = KmmDeliveryFeeHelper().getDeliveryFeeCartMessage(deliveryFees, price.totalOrderPriceForCheckingMinimumOrder)
            if (deliveryFeeCartMessage.isNotNullOrEmpty()) {
                deliveryFeeCartMessage?.let { message -> cartViewHelper?.displayMinimumPriceForDeliveryString(message) }
            } else if (deliveryFees.size > 1 && KmmDeliveryFeeHelper().hasDeliveryFee(deliveryFees)) {
                cartViewHelper?.displayFreeDelivery()
            }
        }
    }

    /**
     * Sums quantities and counts any row whose product is flagged invalid as zero. Example: rows
     * with quantities 2 and 3, where the second is invalid, give 2.
     */
    internal fun getCartProductsCount(): Int {
        return getCartProductResultsSafe().sumOf { cartProduct ->

            val isDisabled = checkedInvalidCartItems.firstOrNull {
                it.productId == cartProduct.productId
            } != null

            if (isDisabled) {
                0
            } else {
                cartProduct.quantity
            }
        }
    }

    /**
     * Reads the managed results directly. Null results give 0.0. Example: volume 0.5 × quantity 2
     * plus volume 1.0 × quantity 1 gives 2.0.
     */
    private fun getCartTotalVolume(): Double {
        return cartProductResults?.sumOf { it.volume * it.quantity } ?: 0.0
    }

    /**
     * cartPrice selects the fee tier from the shop's fee list. Takeaway orders, or a disabled fee
     * flag, give 0.
     */
    private fun getDeliveryFee(cartPrice: Int): Int {
        return if (orderType == KmmOrderTypeEnum.DELIVERY && shouldChargeDeliveryFee) {
            val deliveryFees = ShopModelHelper.getKmmDeliveryFees(shop.deliveryFees)

            val tier = KmmDeliveryFeeHelper().getDeliveryFeeTier(deliveryFees, cartPrice)
            tier.fee
        } else {
            0
        }
    }

    /**
     * Collects the campaigns that apply to this shop and cart, then turns their points into the
     * banner text, on the IO context. campaignKeys records the names already handled, so the
     * shop's own campaign list at the end skips them.
     */
    private suspend fun getExtraBenefit(): String = wrapWithIOContext {
        val campaignKeys = ArrayList<String>()
        val campaigns = ArrayList<PromoCampaignModel>()

        //MERCHANT SPONSORED CAMPAIGN
        shop.getBetterMerchantSponsoredCampaign(UserSingleton.sharedInstance.userHasLoggedId(), true, false)?.let {
            // A merchant sponsored campaign counts only while it is enabled at this moment.
            if (it.isEnabledNow()) {
                campaigns.add(it)
            }
        }

        //BOX OFFERS
        val boxOfferCampaigns = PromoCampaignsRepository.getBoxOfferCampaigns()
        if (boxOfferCampaigns.isNotEmpty()) {
            campaigns.addAll(boxOfferCampaigns)
        }

        //ADD IF COLLECTION DRINK IS POSSIBLE
        for (drinkCampaignProduct in drinkCampaignProducts.toArrayList()) {
            // A drink campaign is considered only when the cart holds its products and its type is
            // collection drink.
            if (drinkCampaignProduct.hasCampaignProducts(getOnlyCartProducts().toArrayList(), currentCartProducts())) {
                if (drinkCampaignProduct.campaign.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
                    if (!drinkCampaignProduct.campaign.triggeredByClient == true || drinkCampaignProduct.campaign.name in OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns) {
                        campaigns.add(drinkCampaignProduct.campaign)
                    }
                }
            }
        }

        //PRODUCT CAMPAIGNS
        val productCampaigns = PromoCampaignsRepository.getProductCampaigns()
        if (productCampaigns.isNotEmpty()) {
            // Takes a local reference so the whole loop filters the same result set.
            val cartProductResultsCopy = cartProductResults
            for (campaign in productCampaigns) {
                campaignKeys.add(campaign.name)

                // A product campaign applies when at least one cart row contains it.
                // Client-triggered campaigns must also be named in createOrderExtraCampaigns. Its
                // name goes into campaignKeys whether or not it applies.
                val hasOffer = cartProductResultsCopy?.filter {
                    it.containsCampaign(campaign.name, campaign.validForProductsInOffers)
                }

                if (!hasOffer.isNullOrEmpty()) {
                    if (campaign.triggeredByClient == true) {
                        if (campaign.name in OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns) {
                            campaigns.add(campaign)
                        }
                    } else {
                        campaigns.add(campaign)
                    }
                }
            }
        }

        //FIRST ORDER
        val firstOrderPromoCampaigns = PromoCampaignsRepository.getFirstOrderPromoCampaign()
        if (firstOrderPromoCampaigns.isNotEmpty()) {
            // Only the first first-order campaign eligible for the shop's business vertical can be
            // added, but the names of all of them are recorded in campaignKeys.
            firstOrderPromoCampaigns.firstOrNull {
                with(KmmCampaignsHelper) { it.isEligibleForBusinessVertical(shop.businessVerticalEnum) }
            }?.let { campaign ->
                if (campaign.triggeredByClient != true || campaign.name in OrderOptionsSingleton.sharedInstance.createOrderExtraCampaigns) {
                    campaigns.add(campaign)
                }
            }
            campaignKeys.addAll(firstOrderPromoCampaigns.map { it.name })
        }

        campaignKeys.addAll(boxOfferCampaigns.mapNotNull { it.name })
        campaignKeys.addAll(drinkCampaignProducts.mapNotNull { it.campaign.name })

        //CAMPAIGNS FROM SHOP
        shop.promoCampaigns?.forEach {
            val campaign = PromoCampaignsRepository.getCampaign(it)
            if (campaign != null) {
                if (!campaignKeys.contains(it) && campaign.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText &&
                        campaign.type != KmmPromoCampaignType.COLLECTION_DRINK.nameText &&
                        !campaign.isProductCampaign && campaign.isEnabledNow() && campaign.shouldBeIncludedInBanner()) {
                    campaigns.add(campaign)
                    campaignKeys.add(campaign.name)
                }
            }
        }


        val totalPoints: Int
        val multiplier: Int

        // Only banner-eligible or merchant sponsored campaigns count. Their point amounts and
        // their multipliers are summed separately.
        campaigns.filter { it.shouldBeIncludedInBanner() || it.type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText }.also {
            totalPoints = it.sumOf { it.marketPlacePointsAmount }

            multiplier = it.sumOf { it.multiplier }
        }

        // A positive multiplier wins over points. Example: multipliers 2 and 1 with 500 points
        // produce the multiplier text with 3. With neither multipliers nor points, the multiplier
        // text is shown with 1.
        if (multiplier > 0) {
            getStringRes(strings.multiplier_points, multiplier.toString())
        } else if (totalPoints > 0) {
            getStringRes(strings.plus_points, totalPoints.formatWithDot())
        } else {
            getStringRes(
                    strings.multiplier_points,
                    1
            )
        }
    }


    /**
     * Uses the database when the menu is displayed by category, and productResults otherwise.
     * Returns null when the product isn't found or the results are null.
     */
    internal suspend fun getProductFromProductResultsOrDatabase(id: String): ProductModel? {
        return if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            ProductsDatabase.getProduct(id)
        } else {
            productResults?.firstOrNull {
                it.id == id
            }
        }

    }

    /**
     * With a menu displayed by category, only an empty cart counts. Otherwise an empty
     * productResults also counts, but null results do not. On zero, it resets the cart view to 0
     * and disables its button, and returns true so the caller stops.
     */
    private fun hasZeroCartProducts(cartViewHelper: CartView?, withAnimation: Boolean): Boolean {
        val hasZeroProducts = if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            currentCartProducts().size <= 0
        } else {
            currentCartProducts().size <= 0 || productResults?.size == 0
        }

        if (hasZeroProducts) {
            cartViewHelper?.update(0, 0, withAnimation)
            cartViewHelper?.setButtonEnabled(false)
            return true
        }
        return false
    }

    /**
     * For each invalid item, sets the quantity of the first matching cart row to 0. It runs only
     * from the OK action of the invalid offers alert.
     */
    private fun removeInvalidCartProducts() {
        for (checkedInvalidCartItem in checkedInvalidCartItems) {
            cartProductResults?.firstOrNull { it.productId == checkedInvalidCartItem.productId }?.let {
                ProductsDatabase.updateCartProduct(it, 0)
            }
        }
    }

    /**
     * An explicit type overrides orderType. Any type other than takeaway uses the delivery
     * minimum.
     */
    fun calculateMinimumOrderPrice(type: KmmOrderTypeEnum? = null): Int {
        return if (type == null) {
            if (orderType == KmmOrderTypeEnum.TAKEAWAY) shop.minimumAllowedTakeAwayOrderTotalPrice else shop.minimumAllowedDeliveryOrderTotalPrice
        } else if (type == KmmOrderTypeEnum.TAKEAWAY) {
            shop.minimumAllowedTakeAwayOrderTotalPrice
        } else {
            shop.minimumAllowedDeliveryOrderTotalPrice
        }
    }

    /**
     * A bag calculation stored in OrderOptionsSingleton wins. Otherwise the bag count is the total
     * quantity divided by 8, rounded up. Example: 17 items give 17/8 = 2, plus 1 for the
     * remainder, so 3 bags.
     */
    fun calculateNumberOfBags(): Int {
        val calculatedPlasticBags = OrderOptionsSingleton.sharedInstance.calculatedPlasticBags

        if (calculatedPlasticBags != null) {
            return OrderOptionsSingleton.sharedInstance.calculatedPlasticBags?.quantity ?: 0
        } else {

            var totalQuantity = 0

            for (product in currentCartProducts()) {
                totalQuantity += product.quantity
            }

            val remainingBagNeeded = if (totalQuantity % NUMBER_OF_PRODUCTS_IN_BAG > 0) {
                1
            } else {
                0
            }

            return remainingBagNeeded + (totalQuantity / NUMBER_OF_PRODUCTS_IN_BAG)
        }
    }

    /**
     * Takeaway returns the preparation time. Delivery can return null when a timeslot applies.
     */
    fun calculateOrderDelayTime(): Int? {
        return if (orderType == KmmOrderTypeEnum.TAKEAWAY) {
            getTakeAwayTime()
        } else {
            getDeliveryTime()
        }
    }

    /**
     * Returns 0 for rows flagged invalid unless the caller overrides that, and 0 when the product
     * can't be found. updateCartAndTableView passes true so that the minimum order check sees real
     * prices before it recomputes the flags.
     */
    suspend fun calculatePrice(cartProduct: CartProductModel, overrideCheckedInvalidCartItems: Boolean = false): Int {
        if (!overrideCheckedInvalidCartItems && checkedInvalidCartItems.firstOrNull {
                    it.productId == cartProduct.productId
                } != null) {
            return 0
        }

        return getProductFromProductResultsOrDatabase(cartProduct.productId)?.let {
            cartProduct.calculatePrice(it, true)
        } ?: 0
    }

    /**
     * Only shops with volume measurement enforce a limit, and reaching the limit exactly is still
     * allowed. Example: with limit 10 and current volume 9.5, adding 0.5 is accepted but adding
     * 0.6 is refused.
     */
    fun canAddToCart(volume: Double): Boolean {
        return if (shop.hasVolumeMeasurement) {
            val currentCartVolume = getCartTotalVolume()
            return !(currentCartVolume + volume > shop.volumeMeasurementLimit)
        } else {
            true
        }
    }

    /**
     * Builds the request from the managed cart rows and uses only the first element of each pair
     * returned by getProducts and getOffers. The loyalty card is looked up by shop company, with
     * an empty string when that is null. Token, card id and coordinates stay null when the card or
     * the selected address is missing.
     */
    fun createCheckOrderRequest(): ApiCheckSMOrderRequest {
        val request = ApiCheckSMOrderRequest()
        request.products = ApiCreateOrderRequest.getProducts(cartProductResults?.toArrayList() ?: arrayListOf()).first
        request.offers = ApiCreateOrderRequest.getOffers(cartProductResults).first
        request.shopId = shop.id
        val loyaltyCard = UserSingleton.sharedInstance.getSmLoyaltyCard(shop.company.getOrEmpty())
        request.customerToken = loyaltyCard?.token
        request.cardId = loyaltyCard?.smCardId

        val selectedAddress = AddressManager.sharedInstance.selectedAddress
        request.longitude = selectedAddress?.longitude
        request.latitude = selectedAddress?.latitude

        return request
    }

    /**
     * Copies each product out of Realm and falls back to the original object when the copy throws.
     * Emits one model per matching cart row, so a product in two rows gives two entries, and
     * products with no row are skipped.
     */
    suspend fun getAnalyticsProductModelsDictionary(): ArrayList<ECommerceLogger.AnalyticsProductModel> = wrapWithIOContext {
        // Unmanaged products are kept as they are
        val products = getOnlyCartProducts().map { product ->
            try {
                product.copyManagedObject()
            } catch (e: Exception) {
                product
            }
        }.toArrayList()
        val cartProducts = currentCartProducts()

        val modelsDictionary: ArrayList<ECommerceLogger.AnalyticsProductModel> = ArrayList()

        for (product in products) {
            val cartProductDuplicates = cartProducts.filter {
                it.productId == product.id
            }

            if (cartProductDuplicates.isEmpty()) {
                continue
            }

            for (cartProductDuplicate in cartProductDuplicates) {
                val item = ECommerceLogger.AnalyticsProductModel(
                        product,
                        cartProductDuplicate.calculatePrice(product, false),
                        cartProductDuplicate.quantity,
                        product.productIndex.toInt(),
                        shop.name,
                        cartProductDuplicate.analyticsCampaignName,
                        cartProductDuplicate.analyticsCampaignId,
                        cartProductDuplicate.creativeSlot,
                        product.brand ?: "",
                        product.cuisine?.getParentCategory()?.name ?: "",
                        shop.chain
                )

                modelsDictionary.add(item)
            }
        }

        return@wrapWithIOContext modelsDictionary
    }

    /**
     * Uses the same copy-or-fallback step for each row, then flattens the names from every row.
     * Duplicates are kept, and null results give an empty list.
     */
    fun getCampaignNamesForCartProducts(): ArrayList<String> {
        return cartProductResults?.map { cartProduct ->
            try {
                cartProduct.copyManagedObject()
            } catch (e: Exception) {
                cartProduct
            }
        }
                ?.flatMap { cartProductResult ->
                    CartProductHelper.getCartProductCampaignNames(cartProductResult)
                }?.toArrayList() ?: arrayListOf()
    }

    fun getCategoriesArray(): ArrayList<ShopCategoryModel> {
        return categoryResults?.toArrayList() ?: ArrayList()
    }


    /**
     * Uses the same per-row copy and flattening as the campaign names, but with cuisine ids.
     */
    fun getCuisineIdsForCartProducts(): ArrayList<String> {
        return cartProductResults?.map { cartProduct ->
            try {
                cartProduct.copyManagedObject()
            } catch (e: Exception) {
                cartProduct
            }
        }?.flatMap { cartProductResult ->
            CartProductHelper.getCartProductCuisineIds(cartProductResult)
        }?.toArrayList() ?: arrayListOf()
    }

    /**
     * A stored shop delay comes first: a delay without a timeslot returns its estimate, while a
     * delay with a timeslot or a missing timeslot returns null. Any other outcome falls through.
     * For shops flagged isDaas, projectedDeliveryETA is used unless it is -1. Example: -1 with
     * preparation 15 and shipping 20 gives 35.
     */
    fun getDeliveryTime(): Int? {
        shopDelay?.let { showDelay ->
            val delay = ShopOrderDelayHelper.checkAvailability(showDelay)
            when (delay) {
                is ShopDelay.DelayWithoutTimeslot -> return delay.estimatedDelay
                is ShopDelay.DelayWithTimeSlot -> return null
                is ShopDelay.TimeSlotNotFound -> return null
                else -> {}
            }
        }

        return if (shop.isDaas) {
            val eta = shop.preparationEstimationTime + shop.daasAreaShippingTime
            if (shop.projectedDeliveryETA != -1) {
                shop.projectedDeliveryETA
            } else {
                eta
            }
        } else {

            //default
            shop.getDeliveryEstimationTime()
        }
    }

    /**
     * Uses the same per-row copy and flattening, but with drink ids.
     */
    fun getDrinkIdsForCartProducts(): ArrayList<String> {
        return cartProductResults?.map { cartProduct ->
            try {
                cartProduct.copyManagedObject()
            } catch (e: Exception) {
                cartProduct
            }
        }?.flatMap { cartProductResult ->
            CartProductHelper.getCartProductDrinkIds(cartProductResult)
        }?.toArrayList() ?: arrayListOf()
    }

    /**
     * ORs one id equality per cart row into a single query. Example: rows for A and B query id ==
     * A or id == B. A product shared by several rows therefore appears once. A null productId
     * matches against an empty string.
     */
    fun getOnlyCartProducts(): RealmList<ProductModel> {
        return RealmHelper.sharedInstance.useRealm {
            var query = RealmQueryBuilder(this, ProductModel::class)

            var emptyQuery = true

            cartProductResults?.let {
                for (i in it.indices) {
                    if (i > 0) {
                        query = query.or()
                    }
                    query = query.query("id", RealmQueryOperation.EQUALS, it.getOrNull(i)?.productId ?: "")
                    emptyQuery = false
                }
            }

            // With no cart rows the builder has no condition, so an id that matches no product is
            // queried to produce an empty list.
            val queryResultsInRealm = if (emptyQuery) {
                query.query("id", RealmQueryOperation.EQUALS, "a_not_existing_product_id")
            } else {
                query
            }

            return@useRealm queryResultsInRealm.findAll().toRealmList()
        }
    }

    /**
     * The price from the stored bag calculation wins over the shop's per-bag price.
     */
    fun getPricePerBag(): Int {
        return if (OrderOptionsSingleton.sharedInstance.calculatedPlasticBags != null) {
            OrderOptionsSingleton.sharedInstance.calculatedPlasticBags?.price ?: 0
        } else {
            shop.plasticBagPrice
        }
    }

    /**
     * Copies the products out of Realm on the IO context. Null results give an empty list.
     */
    suspend fun getProductArray(): ArrayList<ProductModel> {
        val products = wrapWithIOContext {
            return@wrapWithIOContext productResults?.copyManagedObject()?.toArrayList() ?: arrayListOf()
        }
        return products?.toArrayList() ?: arrayListOf()
    }

    /**
     * Sums across every row for the product, since several rows can share one product. Uses the
     * suggestion dialog rows while that dialog is active.
     */
    fun getQuantity(productId: String?): Int {
        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            return SuggestionDialogSingleton.sharedInstance.suggestionDialogCartProducts.filter {
                it.productId == productId
            }.toArrayList().sumOf { it.quantity }
        } else {
            return cartProductResults?.filter { it.productId == productId }
                    ?.toArrayList()?.sumOf { it.quantity } ?: 0
        }
    }

    fun getTakeAwayTime(): Int {
        return shop.preparationEstimationTime
    }

    /**
     * An explicit type overrides orderType. Any type other than delivery returns the takeaway
     * slots.
     */
    fun getTimeslots(mOrderType: KmmOrderTypeEnum? = null): ArrayList<ApiTimeSlot> {
        return if ((mOrderType ?: orderType) == KmmOrderTypeEnum.DELIVERY) {
            timeslots.deliverySlots
        } else {
            timeslots.takeawaySlots
        }
    }

    /**
     * Gives the current volume as a percentage of the shop limit. Example: 7.5 of 10 gives 75.0.
     * The value goes above 100 once the cart overflows.
     */
    fun getVolumeMeterFillPercentage(): Double {
        val currentCartVolume = getCartTotalVolume()
        val totalVolume = shop.volumeMeasurementLimit
        return (currentCartVolume / totalVolume) * 100
    }

    /**
     * Adding zero volume fails only when the cart is already over the limit.
     */
    fun hasOverflowedVolumeCart(): Boolean {
        return !canAddToCart(0.0)
    }

    /**
     * The shop must offer takeaway. After that, the global cash-for-takeaway setting allows it,
     * and otherwise the shop must accept card.
     */
    fun isTakeawayAvailable(): Boolean {
        return if (!shop.takeAway) {
            false
        } else if (Singleton.sharedInstance.isEnableCashForTakeAway()) {
            true
        } else {
            shop.isCard
        }
    }

    /**
     * Runs on the IO thread and reports the price from the last update.
     */
    fun sendCartEvent() {
        runOnIOThread {
            val products = getAnalyticsProductModelsDictionary()
            ECommerceLogger.sendViewCartEvent(products, price.totalProductPriceWithEnvFee)
        }
    }

    suspend fun sendCheckoutEvent() {
        val products = getAnalyticsProductModelsDictionary()
        ECommerceLogger.sendCheckoutBeginEvent(analyticsShopModel, price.totalProductPriceWithEnvFee, products, shop)
    }

    /**
     * Sends any pending purchase event for a previous order first, then both purchase events, then
     * logs user_purchased with the user guid or an empty string.
     */
    suspend fun sendPurchaseEvent(totalPrice: Int, orderId: String?, coupon: String?, postalCode: String?) {

        ECommerceLogger.sendPurchaseEventForPreviousOrderIfNeeded(analyticsShopModel)

        val products = getAnalyticsProductModelsDictionary()
        ECommerceLogger.sendPurchaseEvent(shop, analyticsShopModel, totalPrice, orderId, coupon, products)
        ECommerceLogger.sendEcommercePurchaseEvent(shop, analyticsShopModel, totalPrice, orderId, coupon, postalCode, products)

        FirebaseUtilities.logEvent("user_purchased", FirebaseUtilities.ParameterNames.value to (UserSingleton.sharedInstance.userInfo?.guid
                ?: ""))
    }

    /**
     * Replaces only the delivery slots, while setTimeSlots sets both lists.
     */
    fun setDeliveryTimeSlots(slots: ArrayList<ApiTimeSlot>) {
        timeslots.deliverySlots = slots.toArrayList()
    }

    fun shopHasBothOptions(): Boolean {
        return isTakeawayAvailable() && shop.delivery
    }

    fun setTimeSlots(slots: ArrayList<ApiTimeSlot>) {
        timeslots.deliverySlots = slots.toArrayList()
        timeslots.takeawaySlots = slots.toArrayList()
    }

    /**
     * Works only while the referenced activity is alive and not finishing. It joins the invalid
     * product names with commas and logs one event per item. A single item uses the singular
     * message. OK zeroes the invalid rows and then runs onOk. Errors from displayAlert are
     * printed.
     */
    fun showInvalidOffersExistAlert(weakActivity: WeakReference<BaseActivity>?, onOk: (() -> Unit)?) {
        weakActivity?.let { activityRef ->
            activityRef.get()?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    var productsName = ""
                    for ((index, item) in checkedInvalidCartItems.withIndex()) {
                        FirebaseUtilities.logEvent("invalid_offers_alert_appeared", "name" to item.productName)
                        productsName += item.productName
                        if (index < checkedInvalidCartItems.size - 1) {
                            productsName += ", "
                        }
                    }

                    var msg = getStringRes(strings.delete_offers_from_cart, productsName)

                    if (checkedInvalidCartItems.size == 1) {
                        msg = getStringRes(strings.delete_offer_from_cart, productsName)
                    }

                    try {
                        activity.displayAlert(
                                getStringRes(strings.delete_offers_from_cart_title),
                                msg,
                                getStringRes(strings.ok_text),
                                getStringRes(strings.cancel_text),
                                {
                                    removeInvalidCartProducts()
                                    onOk?.invoke()
                                },
                                ShopOrderHelperShowInvalidOffersExistAlertClosure3,
                                null
                        )
                    } catch (e: Exception) {
                        print(e)
                    }
                }
            }
        }
    }

    fun showProductBuyLimitReached(weakActivity: WeakReference<BaseActivity>?) {
        weakActivity?.let { activityRef ->
            activityRef.get()?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        activity.displayAlert("",
                                getStringRes(strings.box_myo_max_product_items),
                                ShopOrderHelperShowProductBuyLimitReachedClosure,
                                null,
                                null)
                    } catch (e: Exception) {
                        print(e)
                    }
                }
            }
        }
    }

    fun showVolumeLimitReachedDialog(weakActivity: WeakReference<BaseActivity>?) {
        weakActivity?.let { activityRef ->
            activityRef.get()?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        activity.displayAlert(getStringRes(strings.maxVolumeTitle),
                                getStringRes(strings.maxVolumeMsg),
                                ShopOrderHelperShowVolumeLimitReachedDialogClosure,
                                null,
                                null)
                    } catch (e: Exception) {
                        print(e)
                    }
                }
            }
        }
    }

    /**
     * The empty-cart path runs at once on the calling thread. Otherwise the work moves to an IO
     * thread and ends in a UI closure. The minimum order price is read before that switch.
     */
    fun updateCartAndTableView(
        adapter: SectionedRecyclerViewAdapter?,
        cartView: CartView?,
        withAnimation: Boolean = false,
        duration: Int = 2000,
        isInCheckout: Boolean = false,
        shouldShowMinimumPrice: Boolean = false,
        onEnd: (() -> Unit)?,
    ) {
        val minimumOrderPrice = calculateMinimumOrderPrice()

        if (hasZeroCartProducts(cartView, withAnimation)) {
            onEnd?.invoke()
            return
        }

        runOnIOThread {

            // Passes true to calculatePrice so that rows flagged invalid by the previous run are
            // priced at their real value.
            val cartItemsForMinimumOrderCheck = cartProductResults?.map {
                KmmUncheckedCartItemModel(it.productId, calculatePrice(it, true), it.minOrderItemsPrice, it.productName)
            }?.toMutableList() ?: mutableListOf()

            // Replaces the invalid set from the previous run. Counts and prices read afterwards
            // depend on this new set.
            checkedInvalidCartItems = KmmProductHelper().checkCartProductsForMinimumOrderPrice(cartItemsForMinimumOrderCheck).filter {
                !it.isValid
            }.toMutableList()

            var totalOrderPrice = 0
            var totalDiscountPrice = 0
            var totalEnvFee = 0
            var totalProductPrice = 0
            var totalZeroContributionMinOrderPrice = 0

            // Calls KmmPriceCalculationHelper on each detached row before reading that row's
            // priceBreakdown.
            for (cartProduct in getCartProductResultsSafe()) {
                KmmPriceCalculationHelper.calculatePriceForCartProduct(cartProduct)

                //Discount Price
                if ((cartProduct.priceBreakdown?.priceWithoutDiscount ?: 0) > 0) {
                    totalOrderPrice += cartProduct.priceBreakdown?.priceWithoutDiscount ?: 0
                    totalDiscountPrice += (
                            (cartProduct.priceBreakdown?.priceWithoutDiscount ?: 0) -
                                    (cartProduct.priceBreakdown?.totalPrice
                                            ?: 0) + (cartProduct.priceBreakdown?.totalEnvFee ?: 0)
                    ).getSafe()
                } else {
                    totalOrderPrice += cartProduct.priceBreakdown?.totalPriceWithoutEnvFee ?: 0
                }

                totalEnvFee += cartProduct.priceBreakdown?.totalEnvFee ?: 0
                totalProductPrice += cartProduct.priceBreakdown?.totalPrice ?: 0

                // Rows flagged as adding nothing to the minimum order limit also have their total
                // summed separately, and that sum is passed to PriceBreakDown.
                if (cartProduct.hasZeroContributionInMinOrderPriceLimit) {
                    totalZeroContributionMinOrderPrice += cartProduct.priceBreakdown?.totalPrice
                            ?: 0
                }
            }

            // The delivery fee starts at 0. It is set through copy only after the breakdown
            // exists, because the fee tier depends on the breakdown's minimum-order total.
            price = PriceBreakDown(totalOrderPrice, totalDiscountPrice, totalEnvFee, 0, totalProductPrice, totalZeroContributionMinOrderPrice)
            price = price.copy(deliveryFee = getDeliveryFee(price.totalOrderPriceForCheckingMinimumOrder))
            // The benefit text is built on the IO thread before the switch to the UI thread.
            val benefitString = getExtraBenefit()

            // All view updates happen in this closure on the UI thread. It receives this helper
            // and the values captured above.
            runOnUIThread(
                ShopOrderHelperUpdateCartAndTableViewClosure1x3(
                    this@ShopOrderHelper,
                    minimumOrderPrice,
                    cartView,
                    shouldShowMinimumPrice,
                    isInCheckout,
                    withAnimation,
                    duration,
                    benefitString,
                    adapter,
                    onEnd
                )
            )
        }
    }


    /**
     * Returns the suggestion dialog's own list while that dialog is active, and a copy of the
     * Realm results otherwise.
     */
    fun currentCartProducts(): ArrayList<CartProductModel> {
        return if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.suggestionDialogCartProducts
        } else {
            getCartProductResultsSafe()
        }
    }

    companion object {
        private const val TAKEAWAY_DELIVERY_FEE = 0
        /**
         * Sets the number of products per bag used by calculateNumberOfBags.
         */
        private const val NUMBER_OF_PRODUCTS_IN_BAG = 8
    }
}
