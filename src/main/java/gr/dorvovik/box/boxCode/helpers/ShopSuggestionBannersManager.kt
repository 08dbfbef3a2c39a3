/*
 * Builds a shop's promotional suggestion banners: cart banners as groups of drink-campaign view
 * models, and a menu category of suggestion models. getProductsForCampaigns picks the shop's
 * product, cuisine, offer and collection-drink campaigns and fetches their products in one
 * request. On success it keeps the response, stores its products and offers in ProductsDatabase,
 * and then sets the helper's campaign drinks, the cart groups and the menu suggestions, in that
 * order. refreshCartSuggestions replays that pass on the kept response, so cart-dependent
 * eligibility is recomputed without a new request.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getBetterMerchantSponsoredCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEligibleForCartSuggestion
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InShopBannerProductsResponse
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import timber.log.Timber

class ShopSuggestionBannersManager(private val shopOrderHelper: ShopOrderHelper) {
    /**
     * Holds only the last successful response. A failed request keeps the previous one, and the
     * path with no campaigns never sets it.
     */
    var bannerResponse: InShopBannerProductsResponse? = null
    /**
     * Ids sent in the latest request, replaced on every getProductsForCampaigns call.
     */
    private var promoCampaignsIds = ArrayList<String>()
    /**
     * Each menu pass assigns a new object here rather than editing this one, so anyone holding the
     * old reference keeps the old suggestions.
     */
    var shopMenuSuggestions = ProductCategoryViewModel()

    /**
     * One inner list per cart banner. Lists added by this class always hold at least one item,
     * which the it[0] lookups below depend on.
     */
    var groupedCampaigns = ArrayList<ArrayList<DrinkCampaignViewModel>>()

    /**
     * Takes the first first-order campaign allowed for the shop's business vertical. Any exception
     * is logged and yields null, so the menu is still built, just without this suggestion.
     */
    private fun createFirstOrderSuggestion(): ShopSuggestionModel? {
        return try {
            PromoCampaignsRepository.getFirstOrderPromoCampaign().firstOrNull {
                with(KmmCampaignsHelper) { it.isEligibleForBusinessVertical(shopOrderHelper.shop.businessVerticalEnum) }
            }?.getSuggestionModel()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun handleSuggestionBannersProductsResponse(response: InShopBannerProductsResponse) {
        // Must run before the two passes below, because both of them read drinkCampaignProducts.
        shopOrderHelper.drinkCampaignProducts = DrinkCampaignsHelper.getCampaignDrinks(shopOrderHelper.shop, response)
        initialiseCartSuggestionBanners(response)
        initializeShopMenuSuggestionBanners(response)
    }

    private fun initialiseCartSuggestionBanners(response: InShopBannerProductsResponse) {
        // The cart is read once, so every eligibility check in this pass uses the same cart state.
        val cuisineIdsForCartProducts = shopOrderHelper.getCuisineIdsForCartProducts()
        val campaignNamesForCartProducts = shopOrderHelper.getCampaignNamesForCartProducts()
        val drinkIdsForCartProducts = shopOrderHelper.getDrinkIdsForCartProducts()
        groupedCampaigns.clear()
        // Drink campaigns that fit the current cart, copied into a mutable list so collection
        // drinks can be appended to it below.
        val campaignDrinks = ArrayList(shopOrderHelper.drinkCampaignProducts.filter {
            it.campaign.isEligibleForCartSuggestion(cuisineIdsForCartProducts, campaignNamesForCartProducts, drinkIdsForCartProducts)
        })
        for (campaignName in shopOrderHelper.shop.promoCampaigns ?: ArrayList()) {
            val currentCampaign = PromoCampaignsRepository.getCampaign(campaignName)
            if (currentCampaign == null || !currentCampaign.isProductCampaign || !currentCampaign.isEligibleForCartSuggestion(cuisineIdsForCartProducts, campaignNamesForCartProducts, drinkIdsForCartProducts)) {
                continue
            }
            // A campaign already grouped by name is skipped, so refreshCartSuggestions does not
            // add it twice. Groups from earlier calls are cleared at the start of each call.
            if (groupedCampaigns.firstOrNull { it[0].campaign.name == currentCampaign.name } == null) {
                // Offers come first, then stored products, matched on the shop's campaign name
                // string. A campaign with no entry in the response, or with both lists empty, gets
                // no group.
                val productsDictionary = response.campaigns?.firstOrNull { it.campaignName == campaignName }?.offers ?: ArrayList()
                val storedProdDictionary = response.campaigns?.firstOrNull { it.campaignName == campaignName }?.products ?: ArrayList()
                val filledProductsDictionary = ArrayList(productsDictionary + storedProdDictionary)
                if (filledProductsDictionary.isNotEmpty()) {
                    groupedCampaigns.add(arrayListOf(DrinkCampaignViewModel(currentCampaign, filledProductsDictionary)))
                }
            }
        }
        // Collection-drink groups are moved into campaignDrinks, so they are grouped by title with
        // the other drinks. If a campaign named X is already in campaignDrinks, its product-based
        // group is dropped and the existing entry is kept.
        val collectionDrinkGroups = groupedCampaigns.filter { it[0].campaign.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText }
        val collectionDrinks = collectionDrinkGroups.flatten()
        collectionDrinks.forEach { currentCollectionView ->
            if (campaignDrinks.none { it.campaign.name == currentCollectionView.campaign.name }) {
                campaignDrinks.add(currentCollectionView)
            }
        }
        groupedCampaigns.removeAll(collectionDrinkGroups)
        // Sorting before groupBy fixes the item order inside each group and the order of the
        // groups. For example, A and B titled T and C titled U give the groups [A, B] and [C].
        val groupedCampaignDrinksByTitle = campaignDrinks.sortedWith(ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortedByDescendingClosure()).groupBy(keySelector = { it.campaign.synergyTitle }, valueTransform = { it })
        groupedCampaigns.addAll(groupedCampaignDrinksByTitle.map { ArrayList(it.value) })
        if (groupedCampaigns.size > 1) {
            // MutableList.sortWith is stable. The last of these three sorts therefore decides the
            // final order, and the earlier two only break its ties, in reverse order of
            // application.
            groupedCampaigns.sortWith(ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortByDescendingClosure())
        }
        if (groupedCampaigns.size > 1) {
            groupedCampaigns.sortWith(ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortByDescendingClosure2())
        }
        if (groupedCampaigns.size > 1) {
            groupedCampaigns.sortWith(ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortByDescendingClosure3())
        }
    }

    private fun initializeShopMenuSuggestionBanners(response: InShopBannerProductsResponse?) {
        val productTitle = ShopCategoryModel.suggestionsTitle
        // Suggestions are appended in the shop's campaign order, then the first-order one, then
        // the merchant-sponsored ones.
        val promoSuggestions = ProductCategoryViewModel("boxakia", productTitle, false, -15, "boxakia")
        for (campaignName in shopOrderHelper.shop.promoCampaigns ?: ArrayList()) {
            val currentCampaign = PromoCampaignsRepository.getCampaignEnabledToday(campaignName)
            val offerProducts = response?.campaigns?.firstOrNull { it.campaignName == campaignName }?.offers ?: arrayListOf()
            val storedProds = response?.campaigns?.firstOrNull { it.campaignName == campaignName }?.products ?: arrayListOf()
            val allProds = ArrayList(offerProducts + storedProds)
            val suggestion = currentCampaign?.getSuggestionModel(allProds, shopOrderHelper.shop.name)
            // Merchant-sponsored campaigns are skipped here. They enter only through the separate
            // comparison below.
            if (currentCampaign != null && suggestion != null && currentCampaign.isEnabled(shopOrderHelper.shop.lastUserOrder) && currentCampaign.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) {
                if (currentCampaign.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
                    val campaignProducts = shopOrderHelper.drinkCampaignProducts.firstOrNull { it.campaign.name == currentCampaign.name }?.products
                    // A collection-drink campaign shows only if its entry in drinkCampaignProducts
                    // has products. On the path with no request, that list is whatever the helper
                    // already holds.
                    if (campaignProducts.isNullOrEmpty()) {
                        continue
                    }
                }
                if (currentCampaign.isProductCampaign) {
                    val products = suggestion.products
                    // A product campaign whose suggestion has no products is left out of the menu.
                    if (products.isNullOrEmpty()) {
                        continue
                    }
                }
                promoSuggestions.promoSuggestions.add(suggestion)
            }
        }
        val firstOrderSuggestion = createFirstOrderSuggestion()
        if (firstOrderSuggestion != null) {
            promoSuggestions.promoSuggestions.add(firstOrderSuggestion)
        }
        val merchantSponsoredSuggestions = arrayListOf<PromoCampaignModel>()
        // The two lookups differ only in the extra false argument. The first one is shown whenever
        // it exists.
        val currentMerchantSponsoredCampaign = shopOrderHelper.shop?.getBetterMerchantSponsoredCampaign(UserSingleton.sharedInstance.userHasLoggedId())
        val betterMerchantSponsoredCampaign = shopOrderHelper.shop.getBetterMerchantSponsoredCampaign(UserSingleton.sharedInstance.userHasLoggedId(), false)
        if (currentMerchantSponsoredCampaign != null) {
            merchantSponsoredSuggestions.add(currentMerchantSponsoredCampaign)
        }
        // A missing campaign counts as multiplier 0. For example, current 2 and other 3 adds both,
        // other 2 adds only the current one, and no current with other 3 adds only the other.
        val betterMerchantSponsoredCampaignIsBetter = (betterMerchantSponsoredCampaign?.multiplier ?: 0) > ((currentMerchantSponsoredCampaign?.multiplier ?: 0))
        if (betterMerchantSponsoredCampaign != null && betterMerchantSponsoredCampaignIsBetter) {
            // This changes the priority on the returned campaign object itself, before it becomes
            // a suggestion.
            betterMerchantSponsoredCampaign.priority = NumberConst.toNegative(2)
            merchantSponsoredSuggestions.add(betterMerchantSponsoredCampaign)
        }
        merchantSponsoredSuggestions.forEach { campaign ->
            campaign.getSuggestionModel()?.let { promoSuggestions.promoSuggestions.add(it) }
        }
        shopMenuSuggestions = promoSuggestions
    }

    private fun storeProducts(response: InShopBannerProductsResponse) {
        // Products from all campaigns are stored first, then all offers, in one store call. If
        // campaigns is null, nothing is stored.
        response.campaigns?.let { campaigns ->
            val products = ArrayList(campaigns.flatMap { it.products })
            val offers = campaigns.flatMap { it.offers }
            ProductsDatabase.store(ArrayList(products + ArrayList(offers)))
        }
    }

    suspend fun getProductsForCampaigns(): NetworkResult<InShopBannerProductsResponse> {
        // Names the repository does not know become null and are dropped by filterNotNull below.
        val currentPromoCampaigns = ArrayList(shopOrderHelper.shop.promoCampaigns.map { PromoCampaignsRepository.getCampaign(it) })
        // Only these four campaign types have products to request. Other types can still appear in
        // the menu pass, which walks the shop's full campaign list.
        val suggestionsCampaigns = ArrayList(currentPromoCampaigns.filterNotNull().filter { it.isType(KmmPromoCampaignType.PRODUCT_CUISINE_PROMO) || it.isType(KmmPromoCampaignType.PRODUCT_PROMO) || it.isType(KmmPromoCampaignType.OFFER_PROMO) || it.isType(KmmPromoCampaignType.COLLECTION_DRINK) })
        promoCampaignsIds = ArrayList(suggestionsCampaigns.map { it._id })
        if (promoCampaignsIds.isEmpty()) {
            // nothing to fetch, so the menu suggestions are built without a response
            initializeShopMenuSuggestionBanners(null)
            // This returns an empty response as a success and leaves bannerResponse unchanged.
            return NetworkResult.Success(InShopBannerProductsResponse())
        }
        // Every stored taste is sent with the request, along with the shop's collection type and
        // supermarket group.
        val tastes = TastesDatabase.getAll()
        val collectionType = shopOrderHelper.shop.collectionType
        val supermarketGroup = shopOrderHelper.shop.supermarketGroup
        val allProductsResult = Webservices.getSuggestionBannersProducts(collectionType, supermarketGroup, promoCampaignsIds, tastes)
        // On failure no state is updated, and the failed result goes back to the caller unchanged.
        if (allProductsResult is NetworkResult.Success) {
            bannerResponse = allProductsResult.data
            storeProducts(allProductsResult.data)
            handleSuggestionBannersProductsResponse(allProductsResult.data)
        }
        return allProductsResult
    }

    fun refreshCartSuggestions() {
        // Rebuilds the campaign drinks and the menu suggestions as well as the cart groups. Before
        // any successful fetch, it does nothing.
        bannerResponse?.let { handleSuggestionBannersProductsResponse(it) }
    }
}
