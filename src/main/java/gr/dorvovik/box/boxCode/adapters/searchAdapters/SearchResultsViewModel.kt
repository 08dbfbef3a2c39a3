/*
 * Turns per-shop search results into separate product and offer lists for the search tabs, and
 * uses their totals to pick a starting tab and build the result-count text. prepareData attaches
 * each result's shop model and then fills both lists. Each list is cached once it is non-empty.
 * The size getters only read the cached lists, so they stay zero until getProductData and
 * getOfferData have run. shopsData and shopResultsSize are never set in this class and must be
 * filled by the caller.
 */
package gr.dorvovik.box.boxCode.adapters.searchAdapters

import android.content.Context
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel
import gr.dorvovik.box.boxCode.helpers.hasEligibleGroupings
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.compareByDescending
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The entries in data are changed in place: each kept entry's offers and products lists are
 * replaced by their filtered, sorted copies.
 */
class SearchResultsViewModel(private val data: ArrayList<SearchResultModel>, val showOnlyShops: Boolean) {

    var productsData: List<SearchResultModel> = emptyList()
        private set


    var offersData: List<SearchResultModel> = emptyList()
        private set


    /**
     * shopResultsSize drives both tab selection and the shop-tab text.
     */
    var shopsData: ArrayList<ShopModel> = ArrayList()
    var shopResultsSize: Int = 0

    /**
     * Returns the number of all the results
     */
    val allTheResultsSize: Int
        get() = shopResultsSize + productResultsSize + offerResultsSize

    fun getOfferData(usersGroupings: List<String>): List<SearchResultModel> {
        if (showOnlyShops) {
            this.productsData = ArrayList()
            return this.productsData
        }

        if (offersData.isNotEmpty()) {
            return offersData
        } else {
            // An entry is kept only if it has an attached shop model and at least one offer that
            // passes the groupings check. An empty result is not cached, so the next call filters
            // again.
            this.offersData = data.mapNotNull { searchResultModel ->
                searchResultModel.offers
                    .filter { offer -> offer.hasEligibleGroupings(usersGroupings) }
                    .toArrayList()
                    .takeIf { offers -> offers.isNotEmpty() && searchResultModel.shopModel != null }
                    ?.apply {
                        // Sorts the filtered ArrayList in place by offerScore, highest first.
                        if (size > 1)
                            sortByDescending { it.offerScore }
                        searchResultModel.offers = this
                    }?.let { searchResultModel }
            }.sortedByDescending { it.offersWeight }
                .sortedBy { it.shopModel?.shopSortingWeight }.let { ArrayList(it) }
            return offersData
        }
    }

    val offerResultsSize: Int
        get() {
            var count = 0
            // Counts offers rather than shops, so two shops with 3 and 2 offers give 5.
            for (model in offersData) count += model.offers.size
            return count
        }

    /**
     * Keeps the requested tab only if it has results, otherwise takes the first non-empty tab. For
     * example, tab 1 with no products, no shops and some offers returns 2.
     */
    fun getPreselectedTab(selectedTab: Int): Int {
        when (selectedTab) {
            0 -> if (shopResultsSize > 0) return 0
            1 -> if (productResultsSize > 0) return 1
            2 -> if (offerResultsSize > 0) return 2
        }
        return if (shopResultsSize > 0) 0
        else if (productResultsSize > 0) 1
        else if (offerResultsSize > 0) 2
        else 0
    }

    fun getProductData(usersGroupings: List<String>): List<SearchResultModel> {
        if (showOnlyShops) {
            this.productsData = ArrayList()
            return this.productsData
        }

        if (productsData.isNotEmpty()) {
            return productsData
        } else {
            this.productsData = data.mapNotNull { searchResultModel ->
                searchResultModel.products
                    .filter { product -> product.hasEligibleGroupings(usersGroupings) }
                    .toArrayList()
                    .takeIf { products -> products.isNotEmpty() && searchResultModel.shopModel != null }
                    ?.apply {
                        val topProducts = searchResultModel.products
                            .filter { product -> product.plateScore > 0.0 && product.hasEligibleGroupings(usersGroupings) }
                            .sortedByDescending { product -> product.plateScore }
                            .take(4)
                            .map { product -> product.id }
                        if (topProducts.isNotEmpty()) {
                            searchResultModel.products?.onEach { product ->
                                if (topProducts.contains(product.id))
                                    product.userFrequentPlate = true
                            }
                        }
                        searchResultModel.products = this
                        // Orders by isForYou first, then by productScore.
                        searchResultModel.products?.sortWith(
                            compareByDescending(
                                { product -> product.isForYou() },
                                { product -> product.productScore }
                            )
                        )
                    }?.let { searchResultModel }
            }.sortedByDescending { it.productsWeight }
                .sortedBy { it.shopModel?.shopSortingWeight }.let { ArrayList(it) }
            return productsData
        }
    }

    val productResultsSize: Int
        get() {
            var count = 0
            for (model in productsData) count += model.products.size
            return count
        }

    fun getSearchResultsText(context: Context, tab: Int): String {
        var text = ""
        // A tab outside 0..2 returns an empty string.
        when (tab) {
            0 -> {
                text = shopResultsSize.let {
                    // Only a count of exactly 1 uses the singular string, so zero uses the counted
                    // plural form.
                    if (it == 1)
                        MR.strings.found_store.getStringRes()
                    else
                        MR.strings.found_stores_count.getStringRes(it)
                }
            }

            1 -> {
                text = productResultsSize.let {
                    if (it == 1)
                        MR.strings.found_product.getStringRes()
                    else
                        MR.strings.found_products_count.getStringRes(it)
                }
            }

            2 -> {
                text = offerResultsSize.let {
                    if (it == 1)
                        MR.strings.found_offer.getStringRes()
                    else
                        MR.strings.found_offers_count.getStringRes(it)
                }
            }
        }
        return text
    }

    fun prepareData() {
        // Shops must be attached before filtering, because results without a shopModel are
        // dropped. If getShop finds no shop, the existing shopModel is left unchanged.
        data.forEach { searchResultModel ->
            ShopsSingleton.sharedInstance.getShop(searchResultModel.shopId)?.let { shopModel ->
                searchResultModel.shopModel = ShopCellViewModel.getItem(shopModel)
            }
        }
        val usersGroupings = UserSingleton.sharedInstance.getEligibleGroupingNames()
        getProductData(usersGroupings)
        getOfferData(usersGroupings)
    }
}
