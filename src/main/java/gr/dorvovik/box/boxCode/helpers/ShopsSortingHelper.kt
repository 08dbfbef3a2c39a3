/*
 * Orders shop lists for horizontal sections, collection-campaign lists and the filtered discover
 * list. Each ShopModel becomes a KmmShopForSorting holding status weight, open flag, boost, hourly
 * order average and campaign flags. The shared KmmShopsSortingHelper orders those records, and the
 * returned shop ids are mapped back to the original models. The hour used for the hourly average
 * is the chosen delivery slot's hour, or the current hour when no slot is set. applySorting picks
 * one strategy from the filters in a fixed order, while compareShopsByCampaign is a separate
 * comparator over campaign data.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDeliveryEstimationTime
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getCollectionCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShopSortingWeight
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasPrimaryCuisine
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasSecondaryCuisine
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEligibleForCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isNew
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.status
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopForSorting
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopsSortingHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toHashMap
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum

import io.realm.kotlin.query.Sort

import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime

import timber.log.Timber

object ShopsSortingHelper {
    private const val BUCKETS = 3

    // Shops without a delivery estimation are pushed to the end when sorting by delivery time
    internal fun getShopSortingValue(shop: ShopModel, sortingType: FiltersSortingEnum?): Double = when (sortingType) {
        FiltersSortingEnum.Rating -> shop.ratingForShop
        // For example, an estimation of 25 gives 25.0, while 0 or a negative value becomes
        // Double.MAX_VALUE, which sorts last only when the order is ascending.
        FiltersSortingEnum.DeliveryTime -> shop.getDeliveryEstimationTime().takeIf { it > 0 }?.toDouble() ?: Double.MAX_VALUE
        // Every other type, including null and Recommended, gives 0.0 to all shops, so the stable
        // sort keeps the input order.
        FiltersSortingEnum.MinimumOrderPrice -> shop.minimumAllowedDeliveryOrderTotalPrice.toDouble()
        else -> 0.0
    }

    /**
     * Builds the sorting record for the shared helper. isChain is true only when chain is non-null
     * and non-empty. hasExploreCampaign checks eligibility for the NEW_USERS campaign with no
     * specific promo model, excluding campaigns with synergies or low probability. A new
     * KmmShopsSortingHelper is created per shop to compute the hourly average for selectedHour
     * from the shop's sortingWeights.
     */
    internal fun ShopModel.toKmmShopForSorting(
        status: KmmShopStatusEnum,
        isOpen: Boolean,
        selectedHour: Int,
        isUserLoggedIn: Boolean,
        isMainCuisine: Boolean?
    ) = KmmShopForSorting(
        shopId = id,
        isOpen = isOpen,
        sortingWeightByStatus = status.shopSortingWeight,
        isBoosted = isBoosted,
        isNew = isNew(),
        isChain = !chain.isNullOrEmpty(),
        hourlyOrdersAvg =
            KmmShopsSortingHelper().getHourlyOrdersAvgForShop(
                selectedHour = selectedHour,
                shopSortingWeights = sortingWeights
            ),
        hasExploreCampaign =
            isEligibleForCampaign(
                campaignName = KmmPromoCampaignName.NEW_USERS.nameText,
                promoCampaignModel = null,
                isUserLoggedIn = isUserLoggedIn,
                includeCampaignsWithSynergiesAndLowProb = false
            ),
        isMainCuisine = isMainCuisine
    )

    /**
     * Variant for collection-campaign lists: open, status weight, new, chain and explore flags are
     * fixed, so only boost, hourly average and the activation date of the first collection
     * campaign whose type equals campaignName can differ between shops. That date is null when no
     * campaign matches.
     */
    private fun ShopModel.toKmmShopForSortingForBS(
        selectedHour: Int,

        campaignName: String
    ) = KmmShopForSorting(
        shopId = id,
        isOpen = true,
        sortingWeightByStatus = 0,
        isBoosted = isBoosted,
        isNew = false,
        isChain = false,
        hourlyOrdersAvg =
            KmmShopsSortingHelper().getHourlyOrdersAvgForShop(
                selectedHour = selectedHour,
                shopSortingWeights = sortingWeights
            ),
        hasExploreCampaign = false,
        dateOfCampaignFirstActivation = collectionCampaigns.firstOrNull { it.type == campaignName }?.dateOfFirstActivation,
        isMainCuisine = null
    )

    /**
     * DESCENDING uses sortedByDescending and any other Sort value sorts ascending; both are
     * stable, and null selector values count as smallest, so they come first when ascending.
     */
    private fun <T, R : Comparable<R>> Iterable<T>.sorted(
        sortingMethod: Sort,
        selector: (T) -> R?
    ): List<T> =
        if (sortingMethod == Sort.DESCENDING) {
            sortedByDescending(selector)
        } else {
            sortedBy(selector)
        }


    /**
     * Returns the input list itself when there is no promo campaign or no shops. Otherwise the
     * result holds only the ids the shared helper returns, in its order, which it limits by
     * maximumShopsNumber.
     */
    fun sortForCollectionCampaignsBS(
        shops: ArrayList<ShopModel>,
        promoCampaign: PromoCampaignModel?,
        maximumShopsNumber: Int
    ): ArrayList<ShopModel> {
        val checkedPromoCampaign = promoCampaign ?: return shops
        if (shops.isEmpty()) {
            return shops
        }

        // Falls back to the current hour when no delivery time slot is selected.
        val selectedHour = OrderPreferencesSingleton.sharedInstance.deliveryTime.timeSlot?.hourOfDay
            ?: DateTime.now().hourOfDay

        val idToModelMap = shops
            .map { shopModel -> shopModel.id to shopModel }
            .toHashMap()

        val sortedIds = shops
            .map { shopSortingForCollectionCampaignBS -> shopSortingForCollectionCampaignBS.toKmmShopForSortingForBS(
                selectedHour = selectedHour,

                campaignName = checkedPromoCampaign.name)
            }
            .also { list ->
                ILogger.i(
                    "getShopsSortedForCollectionCampaignBS",
                    "Sorting shops for: ${checkedPromoCampaign.name}"
                )
            }
            .let {
                KmmShopsSortingHelper().getShopsSortedForCollectionCampaignBS(
                    allOpenShops = it,
                    maximumShopsNumber = maximumShopsNumber
                )
            }
            .map { kmmShopSortingForCollectionCampaignBS -> kmmShopSortingForCollectionCampaignBS.shopId }
        // Ids with no matching model in the map are dropped by mapNotNull.
        return sortedIds
            .mapNotNull { idToModelMap[it] }
            .let(::ArrayList)
    }

    /**
     * Sorts shops for horizontal sections, treating every shop passed in as open and using the
     * user's login state for the campaign eligibility check. As a side effect, each returned model
     * has shouldShowAD set to the helper's showADForChain result for that shop.
     */
    fun sortShopsForSections(openShops: ArrayList<ShopModel>, maximumShopsNumber: Int): ArrayList<ShopModel> {
        val start = System.currentTimeMillis()

        val selectedHour = OrderPreferencesSingleton.sharedInstance.deliveryTime.timeSlot?.hourOfDay
            ?: DateTime.now().hourOfDay
        val shouldShowAdvertisementsForChains = UserSingleton.sharedInstance.userHasLoggedId()


        // No shop is singled out, so null is passed as the selected shop.
        val selectedShop = null

        val sortingResults = openShops
            .map { openShop ->
                openShop.toKmmShopForSorting(
                    status = openShop.status,
                    isOpen = true,
                    selectedHour = selectedHour,
                    isUserLoggedIn = shouldShowAdvertisementsForChains,
                    isMainCuisine = null
                )
            }

        val result = KmmShopsSortingHelper()
            .getAllOpenShopsSorted(
                sortingResults.toMutableList(),
                KmmShopsSortingHelper.ShopsDestination.HORIZONTAL_SECTION,
                maximumShopsNumber,
                selectedShop,
            )
            .map { openShopOrderedSort -> openShopOrderedSort.shopId to openShopOrderedSort.showADForChain }
            .flatMap { pair ->
                openShops
                    .find { shop -> shop.id == pair.first }?.let {
                        it.shouldShowAD = pair.second
                        listOf(it)
                    }
                    ?: listOf()
            }

        // Wall-clock time of the whole sort, logged with the result size.
        val elapsedTime = System.currentTimeMillis() - start
        Timber.tag("ShopsSortingHelperTime").i("HORIZONTAL_SECTION | Shop sorting time: $elapsedTime ms | ${result.size} shops")
        return result as ArrayList<ShopModel>
    }

    /**
     * Chooses one strategy, checked in this order: an explicit non-Recommended sorting type, then
     * a selected major cuisine, then a single Happy Hour quick filter, then a single recent-orders
     * quick filter, otherwise the generic order groups.
     */
    suspend fun applySorting(shops: ArrayList<ShopModel>, filters: FiltersModel): ArrayList<ShopModel> {
        val sortingMethod = filters.sortingType?.sortingMethod ?: Sort.ASCENDING
        return when {
            // Shops are first ordered by the chosen value, read from a clone of the filters, and
            // that order is then passed to ShopModelHelper.sortByShopSortingWeight.
            filters.sortingType != null && filters.sortingType != FiltersSortingEnum.Recommended -> {
                val copy = filters.clone()
                shops
                    .toArrayList()
                    .sorted(sortingMethod) { getShopSortingValue(it, copy.sortingType) }
                    .let { sortedShops -> ShopModelHelper.sortByShopSortingWeight(sortedShops.toArrayList()) }
            }
            // Only the first selected cuisine is used; a shop stays if it has that cuisine as
            // primary or secondary.
            filters.selectedMajorCuisines.isNotEmpty() -> {
                val majorCuisine = filters.selectedMajorCuisines.first()
                shops
                    .filter { it.hasPrimaryCuisine(majorCuisine) || it.hasSecondaryCuisine(majorCuisine) }
                    .let { cuisineShops ->
                        sortShopsByOrdersGroups(
                            cuisineShops.toArrayList(),
                            KmmShopsSortingHelper.ShopsDestination.DISCOVER_CUISINE_CATEGORY,
                            filters.selectedMajorCuisines.firstOrNull()
                        )
                    }
            }
            // Orders by ascending shop sorting weight, then by descending Happy Hour budget, where
            // a shop without that campaign counts as 0. For example, two shops with weight 0 and
            // budgets 50 and 20 come out as 50 then 20.
            filters.selectedQuickFilters.size == 1 && filters.selectedQuickFilters.firstOrNull()?.generalFilterModel?.shopCampaigns?.contains(KmmPromoCampaignName.HAPPY_HOUR.nameText).orFalse() -> {
                shops
                    .map { shop ->
                        Triple(
                            shop,
                            shop.getShopSortingWeight(),
                            shop.getCollectionCampaign(KmmPromoCampaignName.HAPPY_HOUR.nameText)?.availableBudget ?: 0f
                        )
                    }
                    .sortedWith(compareBy<Triple<ShopModel, Int, Float>> { it.second }.thenByDescending { it.third })
                    .map { it.first }
                    .toArrayList()
            }
            // Orders by ascending sorting weight, then by most recent lastOrderDateAt. Null dates
            // count as smallest, so within the same weight they end up last under the descending
            // comparison.
            filters.selectedQuickFilters.size == 1 && filters.selectedQuickFilters.firstOrNull()?.generalFilterModel?.displayRecentOrderShops.orFalse() -> {
                shops
                    .map { shop ->
                        Triple(
                            shop,
                            shop.getShopSortingWeight(),
                            shop.lastOrderDateAt
                        )
                    }
                    .sortedWith(compareBy<Triple<ShopModel, Int, Long?>> { it.second }.thenByDescending { it.third })
                    .map { it.first }
                    .toArrayList()
            }
            else -> {
                sortShopsByOrdersGroups(
                    shops,
                    KmmShopsSortingHelper.ShopsDestination.DISCOVER_GENERIC,
                    null
                )
            }
        }
    }

    /**
     * Comparator result where negative puts shop A first. A shop with a most beneficial campaign
     * precedes one without. Then the higher multiplier wins, then the higher priority, then the
     * larger collection budget, with a missing collection campaign counting as 0. For example,
     * equal multipliers with priorities 3 and 1 return -1.
     */
    fun compareShopsByCampaign(
        mostBeneficialCampaignA: PromoCampaignModel?,
        collectionCampaignA: CollectionCampaignModel?,
        mostBeneficialCampaignB: PromoCampaignModel?,
        collectionCampaignB: CollectionCampaignModel?
    ): Int {
        if (mostBeneficialCampaignA == null && mostBeneficialCampaignB == null) {
            return 0
        } else if (mostBeneficialCampaignA == null) {
            return 1
        } else if (mostBeneficialCampaignB == null) {
            return -1
        }

        if (mostBeneficialCampaignA.multiplier > mostBeneficialCampaignB.multiplier) {
            return -1
        } else if (mostBeneficialCampaignA.multiplier < mostBeneficialCampaignB.multiplier) {
            return 1
        }

        if (mostBeneficialCampaignA.priority > mostBeneficialCampaignB.priority) {
            return -1
        } else if (mostBeneficialCampaignA.priority < mostBeneficialCampaignB.priority) {
            return 1
        }

        val budgetA = collectionCampaignA?.availableBudget ?: 0f
        val budgetB = collectionCampaignB?.availableBudget ?: 0f
        return when {
            budgetA > budgetB -> -1
            budgetA < budgetB -> 1
            else -> 0
        }
    }

    /**
     * runBlocking blocks the calling thread until the closure built from these arguments
     * completes, even though the function is declared suspend.
     */
    suspend fun mapToShopCellViewModel(shops: ArrayList<ShopModel>, eligibleCouponSynergiesToShow: List<String> = ArrayList()): ArrayList<ShopCellViewModel> = runBlocking(
        block = ShopsSortingHelperMapToShopCellViewModelClosure2(shops, eligibleCouponSynergiesToShow)
    )

    /**
     * Also runs its closure under runBlocking, so the caller's thread waits for the grouped sort
     * to finish before the list is returned.
     */
    suspend fun sortShopsByOrdersGroups(shops: ArrayList<ShopModel>, destination: KmmShopsSortingHelper.ShopsDestination, selectedCuisine: MajorCuisineModel?): ArrayList<ShopModel> = runBlocking(
        block = ShopsSortingHelperSortShopsByOrdersGroupsClosure2(shops, destination, selectedCuisine)
    )
}
