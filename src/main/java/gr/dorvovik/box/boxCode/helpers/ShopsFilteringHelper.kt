/*
 * Narrows a shop list to the shops that pass every active filter: cuisine tabs, quick filters,
 * brand, tastes and delivery types. applyFilters returns the input unchanged when no filter is
 * counted; otherwise it computes the quick-filter result set once, using recently ordered shops
 * and the user's eligible groupings from the singletons. It then tests each shop against all
 * criteria, keeping input order and skipping repeated ids. Quick filters combine with AND, so a
 * shop must be returned by every selected quick filter.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShops
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import timber.log.Timber

object ShopsFilteringHelper {

    private fun applyQuickFilters(shopsToCheck: ArrayList<ShopModel>,
                                  selectedQuickFilters: ArrayList<QuickFilterModel>,
                                  recentlyOrderedShopIds: List<String>,
                                  isReorderListOnly: Boolean,
                                  eligibleGroupings: List<String>): ArrayList<ShopModel> {

        // Each selected quick filter contributes the shops it returns, or none when it has no
        // general filter model. The lists are concatenated, so a shop appears once for each filter
        // that returned it.
        val multipleOperatorFilteredShopsResult = selectedQuickFilters.map { quickFilterModel ->
            quickFilterModel.generalFilterModel?.getShops(shopsToCheck = shopsToCheck,
                                                                recentOrdersShopsIds = ArrayList(recentlyOrderedShopIds),
                                                                findOnlyFirst = isReorderListOnly,
                                                                allUserEligibleGroupingNames = eligibleGroupings) ?: arrayListOf()
        }.flatten()

        // Keep each shop (unique by vanity URL) that was returned by every selected Quick Filter
        val resultFinal = HashMap<String?, ShopModel>()
        // A shop survives when its vanity URL occurs as many times as there are selected filters,
        // e.g. with 3 filters a URL seen 3 times is kept. This holds only if each filter returns a
        // shop at most once. With no selected filters the combined list is empty and so is the
        // result. The count rescans the whole list for every entry.
        multipleOperatorFilteredShopsResult.forEach { shopModel ->
            val isContainedInQuickFilters = multipleOperatorFilteredShopsResult.count { otherShopModel ->
                otherShopModel.vanityUrl == shopModel.vanityUrl
            } == selectedQuickFilters.size
            if (isContainedInQuickFilters) {
                resultFinal[shopModel.vanityUrl] = shopModel
            }
        }

        // HashMap values have no defined order; callers only test membership by id.
        return ArrayList(resultFinal.values)
    }

    /**
     * Returns true when any shop in shopsToCheck has the same id as shop; the filter argument
     * plays no part in the test.
     */
    fun filterShop(filter: QuickFilterModel, shop: ShopModel, shopsToCheck: ArrayList<ShopModel>): Boolean {
        return shopsToCheck.any { filteredShop ->
            filteredShop.id == shop.id
        }
    }

    /**
     * findOnlyFirst is passed through to each quick filter's getShops call.
     */
    fun applyFilters(shops: ArrayList<ShopModel>, filters: FiltersModel, findOnlyFirst: Boolean): ArrayList<ShopModel> {
        val apiCallStart = System.currentTimeMillis()
        // Returns the same list instance, not a copy, when no filters are counted.
        if (filters.filtersCount() == 0) {
            return shops
        }
        val tabIdsSelected = filters.selectedMajorCuisines.map { it._id }                        // Extract cuisine tab ids from Cuisine tabs.
        // Recent orders come from the food shops held in ShopsSingleton, not from the shops passed
        // in.
        val orderModels = ShopRepository.getRecentOrderShops(ShopsSingleton.sharedInstance.foodShops)     // Get recently ordered shops
        val shopsIdsWithRecentOrders =  orderModels.map { it.id }
        // Get the filtered results from the Quick Filters
        val quickfilterFilteredShops = applyQuickFilters(shopsToCheck = shops,
                                                         selectedQuickFilters = filters.selectedQuickFilters.toArrayList(),
                                                         recentlyOrderedShopIds = shopsIdsWithRecentOrders,
                                                         isReorderListOnly = findOnlyFirst,
                                                         eligibleGroupings = UserSingleton.sharedInstance.eligibleGroupingNames)

        val filteredShops = arrayListOf<ShopModel>()

        shops.forEach { currentShop ->
            var isContainedInCuisineFilter = true
            // Cuisines combine with OR: a shop passes when it lists at least one selected cuisine
            // id. A shop with null cuisinesByMerchant fails whenever any cuisine is selected.
            if (tabIdsSelected.isNotEmpty()) {
                val cuisineTabIdsFromPublicAPI = currentShop.cuisinesByMerchant?.map { it.cuisineId }      // Extract all cuisine ids from Shop
                val acldIdsFlatMapped = tabIdsSelected.filter {        // Check if at least one of the cuisine tabs are supported by the Shop
                    cuisineTabIdsFromPublicAPI?.contains(it) == true
                }
                isContainedInCuisineFilter = acldIdsFlatMapped.isNotEmpty()
            }

            var isContainedInQuickFilters = true
            if (filters.selectedQuickFilters.isNotEmpty()) {
                filters.selectedQuickFilters.forEach {
                    // Matches by id against the quick-filter results, although those results were
                    // deduplicated by vanity URL.
                    if (!filterShop(it, currentShop, quickfilterFilteredShops)) {
                        isContainedInQuickFilters = false
                    }
                }
            }

            var isContainedInBrand = true

            if (filters.selectedBrand != null) {
                // Null brand ids are dropped before comparing with the selected brand's id.
                isContainedInBrand = currentShop.brandIds.filterNotNull().any {it == filters.selectedBrand!!._id }
            }


            var isContainedInTastes = true
            if (filters.selectedTastes.isNotEmpty()) {
                // Merchant tags take precedence, and tasteInfo is used only when there are no
                // merchant tags. Every selected taste must be present (AND), unlike cuisines.
                val shopTastesForFilteringMatch = if (currentShop.tagsByMerchant.isNotEmpty()) {
                    currentShop.tagsByMerchant.map { it.tasteId }
                } else {
                    currentShop.tasteInfo.map { it.tasteId }
                }

                isContainedInTastes = filters.selectedTastes.all { shopTastesForFilteringMatch.contains(it._id) }
            }

            var isContainedInDeliveryType = true

            if (filters.selectedDeliveryFilter.isNotEmpty()) {

                val acceptedDeliveryTypes = ShopModelHelper.getAcceptedDeliveryTypes(currentShop)

                val selectedDeliveryTypeStrings = filters.selectedDeliveryFilter
                    .map { it.deliveryType }

                // The shop must accept every selected delivery type, not just one of them.
                isContainedInDeliveryType = acceptedDeliveryTypes.containsAll(selectedDeliveryTypeStrings)
            }

            if (isContainedInCuisineFilter && isContainedInQuickFilters && isContainedInBrand && isContainedInTastes && isContainedInDeliveryType) {
                // When the input holds the same id more than once, only the first occurrence is
                // kept.
                val shouldAdd = !filteredShops.any { it.id == currentShop.id }
                if (shouldAdd) {
                    filteredShops.add(currentShop)
                }
            }
        }
        // The elapsed time is logged at error level through Timber.
        Timber.e("applyFilters: Total Time: ${System.currentTimeMillis() - apiCallStart} ms.")

        return filteredShops
    }
}
