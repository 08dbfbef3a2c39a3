/*
 * Orders shop lists for display, mostly by repeating a pattern of top, boosted, chain and new
 * shops. The public open-shop sorter turns a destination into a top-shop count and a chain flag,
 * then the private batch loop builds one group at a time from shops the comparator has ranked.
 * Each group pulls shops out of a shared working list until that list is empty. The
 * collection-campaign sorter and the closed-shop sorter do not use batches, and each works alone.
 * Randomness comes from kotlin.random.Random, and the class-level shuffling flag controls it in
 * the batch loop.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.calculateAvgSafe
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.plus
import gr.valdato.kmmsharedmodule.utils.safeGet
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class KmmShopsSortingHelper {

    /**
     * Used only by the private batch sorter. The collection-campaign sorter has a parameter with
     * the same name that shadows this field, so the field has no effect there.
     */
    private var enableShuffling = true

    companion object {
        private const val TAG = "KmmShopsSortingHelper"
    }

    private enum class SortingStepEnum {
        TOP_SHOP,
        BOOSTED,
        CHAIN,
        NEW,
    }

    enum class ShopsDestination {
        HORIZONTAL_SECTION,
        DISCOVER_CUISINE_CATEGORY,
        DISCOVER_GENERIC,
        SHOPS_FOR_COUPONS,
        SHOPS_FOR_PROMO_BANNER,
    }

    /**
     * Open shops are selected inside the private overload by isOpen, so callers can pass a mixed
     * list. A maxShopsIncluded that is null or not positive means the result is not capped.
     */
    fun getAllOpenShopsSorted(
        allShops: List<KmmShopForSorting>,
        destination: ShopsDestination,
        maxShopsIncluded: Int? = null,
        weightForSecondaryCuisine: Double?,
    ): List<KmmShopForSorting> {
        val (maxTopAvgShops, includeChainShops) = getSortingParamsForDestination(destination)
        ILogger.i(TAG, "destination for sorting: ${destination.name}")
        return getAllOpenShopsSorted(
            maxTopAvgShops =  maxTopAvgShops,
            includeChainShops =  includeChainShops,
            allShops =  allShops,
            maximumSumOfShops =  maxShopsIncluded,
            weightForSecondaryCuisine =  weightForSecondaryCuisine
        )
    }

    fun getHourlyOrdersAvgForShop(selectedHour: Int, shopSortingWeights: Map<String, Double>): Double {
        // Adding 23 instead of subtracting 1 keeps the index non-negative: hour 0 gives a previous
        // hour of 23, and hour 23 gives a next hour of 0.
        val previousHour = ((selectedHour + 23) % 24)
        val nextHour = ((selectedHour + 1) % 24)
        ILogger.i("getHourlyOrdersAvgForShop", "previousHour : $previousHour, selectedHour: $selectedHour, nextHour: $nextHour")
        val previousHourValue = shopSortingWeights[previousHour.toString()] ?: 0.0
        val selectedHourValue = shopSortingWeights[selectedHour.toString()] ?: 0.0
        val nextHourValue = shopSortingWeights[nextHour.toString()] ?: 0.0
        // Hours that are missing or zero are dropped before averaging, so they do not pull the
        // mean down; for example prev=0, selected=10 and next=20 pass [10.0, 20.0] to
        // calculateAvgSafe.
        return (listOf(previousHourValue, selectedHourValue, nextHourValue).filter { it > 0.0 }).calculateAvgSafe()
    }


    /**
     * Builds the list in this order: top shops (shuffled), one random recently activated shop, the
     * next three shops (shuffled), shops activated within a shorter window (shuffled), then the
     * rest in comparator order. A maximumShopsNumber that is null or not positive leaves the list
     * uncapped.
     */
    fun getShopsSortedForCollectionCampaignBS(
        allOpenShops: List<KmmShopForSorting>,
        maxTopAvgShops: Int = 2,
        maximumShopsNumber: Int? = null,
        enableShuffling: Boolean = true,
    ): MutableList<KmmShopForSorting> {

        val max = maximumShopsNumber ?: 0

        val allOpenShopsSorted = allOpenShops.sortedWith(
            KmmShopsSortingHelperGetShopsSortedForCollectionCampaignBSInlinedSortedByDescendingClosure()
        ).toMutableList()

        val sortedShops = mutableListOf<KmmShopForSorting>()

        //first maxTopAvgShops shops are always the top avg shops
        repeat(maxTopAvgShops) { time ->
            allOpenShopsSorted.firstOrNull()?.run {
                sortedShops.add(this)
                // The shop is taken from the front, so each repeat pulls the next-ranked shop; if
                // fewer shops exist than maxTopAvgShops, the later repeats do nothing.
                allOpenShopsSorted.remove(this)
                ILogger.i(
                    "getShopsSortedForCollectionCampaignBS",
                    "Step: ${SortingStepEnum.TOP_SHOP} -> maxTopAvgShop: id:$shopId, 3hourOrdersAvg:{$hourlyOrdersAvg"
                )
            }
        }

        if (enableShuffling) {
            sortedShops.shuffle()
        }


        // The pool is taken after the top shops are removed, so it cannot pick one of them again;
        // the limit of 30 gives a 31-day window.
        val recentlyActivatedShopsPool = allOpenShopsSorted.filter {
            it.hasCampaignRecentlyActivated(30)
        }


        getRandomShop(recentlyActivatedShopsPool)?.run {
            sortedShops.add(this)
            allOpenShopsSorted.remove(this)
            ILogger.i(
                "getShopsSortedForCollectionCampaignBS",
                "3rd Position Random Lucky Shop -> shop id:$shopId | date: ${dateOfCampaignFirstActivation?.toLocalDateTimeSafe()}}"
            )
        }


        val topCollectionShops = mutableListOf<KmmShopForSorting>()

        // These three come straight from the front of the ranking that is left, so they are the
        // next best after the top shops and the lucky pick.
        repeat(3) { time ->

            allOpenShopsSorted.firstOrNull()?.run {
                topCollectionShops.add(this)

                allOpenShopsSorted.remove(this)

                ILogger.i(
                    "getShopsSortedForCollectionCampaignBS",
                    "Top Shop (${time + 1 + maxTopAvgShops})-> shop id:$shopId, 3hourOrdersAvg:{$hourlyOrdersAvg"
                )
            }
        }

        if (enableShuffling) {
            sortedShops.addAll(topCollectionShops.shuffled())
        } else {
            sortedShops.addAll(topCollectionShops)
        }

        // This limit of 15 gives a 16-day window, which is shorter than the 31 days used above;
        // these shops are removed from the remainder so they are not added twice.
        val oldActivatedShopsPool = allOpenShopsSorted.filter {
            it.hasCampaignRecentlyActivated(15)
        }

        allOpenShopsSorted.removeAll(oldActivatedShopsPool)


        if (enableShuffling) {
            sortedShops.addAll(oldActivatedShopsPool.shuffled())
        } else {
            sortedShops.addAll(oldActivatedShopsPool)
        }


        sortedShops.addAll(allOpenShopsSorted)

        // When the list is exactly max long, take returns the same elements, so the >= test only
        // makes a copy.
        return if (max > 0 && sortedShops.size >= max) {
            sortedShops.take(max).toMutableList()
        } else {
            sortedShops
        }
    }

    /**
     * Returns (top-shop count per batch, whether to include a chain step). Horizontal sections
     * give (2, false), cuisine categories give (2, true), and every other destination gives (3,
     * false).
     */
    fun getSortingParamsForDestination(destination: ShopsDestination): Pair<Int, Boolean> {
        return when (destination) {
            ShopsDestination.HORIZONTAL_SECTION -> Pair(2, false)
            ShopsDestination.DISCOVER_CUISINE_CATEGORY -> Pair(2, true)
            else -> Pair(3, false)
        }
    }

    fun getAllClosedShopsSorted(allShops: List<KmmShopForSorting>): List<KmmShopForSorting> {

        // Each shop is paired with its sortingWeightByStatus so the comparator can order by that
        // weight; the pairs are then unwrapped back to shops.
        val allClosedShopsSorted =
            allShops.filter { !it.isOpen }.map { Pair(it.sortingWeightByStatus, it) }
                .sortedWith(KmmShopsSortingHelperGetAllClosedShopsSortedClosure)
                .map { it.second }.toMutableList()

        return allClosedShopsSorted
    }


    private fun getAllOpenShopsSorted(
        maxTopAvgShops: Int,
        includeChainShops: Boolean,
        allShops: List<KmmShopForSorting>,
        maximumSumOfShops: Int?,
        weightForSecondaryCuisine: Double?,
    ): List<KmmShopForSorting> {
        val maxShops = maximumSumOfShops ?: 0
        // A null secondary-cuisine weight becomes 1.0 before it is passed to the ranking
        // comparator.
        val weight = weightForSecondaryCuisine ?: 1.0

        val allOpenShopsSortedByHourlyAvg =
            allShops.filter { it.isOpen }
                .sortedWith(KmmShopsSortingHelperGetAllOpenShopsSortedInlinedSortedByDescendingClosure(weight)).toMutableList()

        val finalAllOpenShopsSorted = mutableListOf<KmmShopForSorting>()


        
        // Each pass builds one batch by removing shops from the working list, so the loop ends
        // when every open shop has been placed or the cap is reached.
        while (allOpenShopsSortedByHourlyAvg.isNotEmpty()) {

            // This is checked only between batches, so one batch can push the list past maxShops;
            // the list is then cut back to exactly maxShops.
            if (maxShops > 0 && finalAllOpenShopsSorted.size >= maxShops + 1 ){
                ILogger.i(TAG, "finalAllOpenShopsSorted has reached $maximumSumOfShops maximumSumOfShops and breaks loop")
                return finalAllOpenShopsSorted.take(maxShops).toMutableList()
            }

            val resultingOpenShopsSortForBatch = mutableListOf<KmmShopForSorting>()

            // Adding top maxTopAvgShops. Boosted, chain shops are ignored
            val topAvgShopsStepEnum = SortingStepEnum.TOP_SHOP

            if (maxTopAvgShops > 0){
                for (time in 1..maxTopAvgShops) {
                    // When few shops remain, this step takes all of them. For example, with
                    // maxTopAvgShops=2 and 3 shops left, time=1 takes one shop, then at time=2 the
                    // size is 2 <= 2, so the last two are added and the list is cleared.
                    if (allOpenShopsSortedByHourlyAvg.size <= time){
                        resultingOpenShopsSortForBatch.addAll(allOpenShopsSortedByHourlyAvg)
                        ILogger.i(
                            TAG,
                            "maxTopAvgShops is bigger than allOpenShopsSortedByHourlyAvg.size. Shops added are: ${
                                allOpenShopsSortedByHourlyAvg.joinToString(transform = KmmShopsSortingHelperGetAllOpenShopsSortedClosure)
                            }"
                        )
                        allOpenShopsSortedByHourlyAvg.clear()
                        break
                    } else {
                        allOpenShopsSortedByHourlyAvg.firstOrNull()?.run {
                            resultingOpenShopsSortForBatch.add(this)
                            allOpenShopsSortedByHourlyAvg.remove(this)
                            ILogger.i(
                                TAG,
                                "Step: $topAvgShopsStepEnum -> maxTopAvgShop ($time): id:$shopId, 3hourOrdersAvg:{$hourlyOrdersAvg"
                            )
                        }
                    }
                }
            }

            val boostedShopStepEnum = SortingStepEnum.BOOSTED
            // With shuffling, any boosted shop can be picked. Without it, the choice is fixed: the
            // boosted shop with the highest hourlyOrdersAvg.
            val boostedShop = if (enableShuffling) {
                allOpenShopsSortedByHourlyAvg.filter { it.isBoosted }.let {
                    getRandomShop(it)
                }
            } else {
                allOpenShopsSortedByHourlyAvg.filter { it.isBoosted }
                    .maxByOrNull { it.hourlyOrdersAvg }
            }

            if (boostedShop != null) {
                resultingOpenShopsSortForBatch.add(boostedShop)
                allOpenShopsSortedByHourlyAvg.remove(boostedShop)

                ILogger.i(TAG, "Step: $boostedShopStepEnum -> Boosted Shop: id:{${boostedShop.shopId}}")

            } else {
                (getAnExploreOrTopShopInstead(allOpenShopsSortedByHourlyAvg, boostedShopStepEnum.name))?.let { exploreOrTopShopItem ->
                    resultingOpenShopsSortForBatch.add(exploreOrTopShopItem)
                    allOpenShopsSortedByHourlyAvg.remove(exploreOrTopShopItem)
                }
            }

            if (includeChainShops){
                val chainShopStepEnum = SortingStepEnum.CHAIN
                val chainShop = if (enableShuffling) {
                    allOpenShopsSortedByHourlyAvg.filter { it.isChain }.let {
                        getRandomShop(it)
                    }
                } else {
                    allOpenShopsSortedByHourlyAvg.filter { it.isChain }
                        .maxByOrNull { it.hourlyOrdersAvg }
                }

                if (chainShop != null) {
                    allOpenShopsSortedByHourlyAvg.remove(chainShop)
                    // Sets a flag on the shared shop object itself, so it stays set on that
                    // instance after sorting.
                    chainShop.showADForChain = true
                    resultingOpenShopsSortForBatch.add(chainShop)
                    ILogger.i(TAG, "Step: $chainShopStepEnum -> Chain Shop: id:{${chainShop.shopId}}")

                } else {
                    getAnExploreOrTopShopInstead(allOpenShopsSortedByHourlyAvg, chainShopStepEnum.name)?.let { exploreOrTopShopItem ->
                        resultingOpenShopsSortForBatch.add(exploreOrTopShopItem)
                        allOpenShopsSortedByHourlyAvg.remove(exploreOrTopShopItem)
                    }
                }
            }

            val newShopStepEnum = SortingStepEnum.NEW
            // isMainCuisine is passed through orTrue, so a new shop with no main-cuisine value can
            // still take this slot.
            val newShopsList = allOpenShopsSortedByHourlyAvg.filter { it.isNew && it.isMainCuisine.orTrue() }
            var isNewShopAdded = false
            if (newShopsList.isNotEmpty()){

                if (enableShuffling) {
                    // The batch is shuffled before the insert, so the new shop's random index
                    // lands among shops that are already mixed.
                    resultingOpenShopsSortForBatch.shuffle()
                    ILogger.i(TAG, "Batch of sortedShops shuffled")
                }

                val newBoostedShopsList = newShopsList.filter{it.isBoosted}

                val minimum = min(maxTopAvgShops, resultingOpenShopsSortForBatch.size)
                // Random.nextInt excludes its upper bound. For example, maxTopAvgShops=2 and a
                // batch of 4 give min=2 and max=5, so the index is 2, 3 or 4, and 4 appends at the
                // end.
                val maximum = max(maxTopAvgShops, resultingOpenShopsSortForBatch.size) + 1
                val randomIntValue = if (enableShuffling && maximum != minimum)
                    Random.nextInt(minimum, maximum)
                else
                    resultingOpenShopsSortForBatch.size

                // A new shop that is also boosted is chosen first; otherwise a random new shop is
                // used.
                if (newBoostedShopsList.isNotEmpty()) {
                    getRandomShop(newBoostedShopsList)?.let { newBoostedShop ->
                        resultingOpenShopsSortForBatch.add(randomIntValue, newBoostedShop)
                        allOpenShopsSortedByHourlyAvg.remove(newBoostedShop)

                        ILogger.i(TAG, "Step: $newShopStepEnum -> NewBoosted Shop: id:{${newBoostedShop.shopId}, isBoosted: ${newBoostedShop.isBoosted}, isNew: ${newBoostedShop.isNew}")
                        isNewShopAdded = true
                    }

                } else {

                    getRandomShop(newShopsList)?.let { resultingNewShop ->
                        resultingOpenShopsSortForBatch.add(randomIntValue, resultingNewShop)
                        allOpenShopsSortedByHourlyAvg.remove(resultingNewShop)

                        ILogger.i(TAG, "Step: $newShopStepEnum -> New Shop: id:{${resultingNewShop.shopId}, isBoosted: ${resultingNewShop.isBoosted}, isNew: ${resultingNewShop.isNew}")
                        isNewShopAdded = true
                    }
                }

            } else {
                (getAnExploreOrTopShopInstead(allOpenShopsSortedByHourlyAvg, newShopStepEnum.name))?.let { exploreOrTopShopItem ->
                    resultingOpenShopsSortForBatch.add(exploreOrTopShopItem)
                    allOpenShopsSortedByHourlyAvg.remove(exploreOrTopShopItem)
                }
            }


            // A batch with a new shop inserted at a random position is not shuffled again
            if (enableShuffling && !isNewShopAdded) {
                resultingOpenShopsSortForBatch.shuffle()
                ILogger.i(TAG, "Batch of sortedShops shuffled")
            }

            finalAllOpenShopsSorted.addAll(resultingOpenShopsSortForBatch)
            ILogger.i(TAG, "Batch of sortedShops added to final list")

        }

        ILogger.i(TAG, "allOpenShopsSortedByHourlyAvg is empty and breaks loop")
        // Trims the list when the loop ran out of shops after a batch went past the cap.
        return if (maxShops > 0 && finalAllOpenShopsSorted.size > maxShops) finalAllOpenShopsSorted.take(maxShops) else finalAllOpenShopsSorted
    }

    /**
     * Only picks a shop; the caller must remove it from the working list so it cannot be placed
     * twice.
     */
    private fun getAnExploreOrTopShopInstead(
        allOpenShopsSortedByHourlyAvg: List<KmmShopForSorting>,
        stepName: String,
    ): KmmShopForSorting? {

        if (allOpenShopsSortedByHourlyAvg.isEmpty())
            return null

        // A hasExploreCampaign of null counts as false. Explore shops are ranked by their own
        // comparator, and the first one wins.
        val exploreShops = allOpenShopsSortedByHourlyAvg.filter { it.hasExploreCampaign == true }
            .sortedWith(KmmShopsSortingHelperGetAnExploreOrTopShopInsteadInlinedSortedByDescendingClosure())
        val exploreOrTopShopItem =  if (exploreShops.isNotEmpty()) {
            exploreShops.firstOrNull().also {
                ILogger.i(TAG, "Step: $stepName -> Explore Shop: id: ${it?.shopId}, 3hourOrdersAvg:{${it?.hourlyOrdersAvg}")
            }
        } else {
            // With no explore shop left, this takes the shop with the highest hourlyOrdersAvg,
            // whatever its position in the list.
            allOpenShopsSortedByHourlyAvg.maxByOrNull { it.hourlyOrdersAvg }.also {
                ILogger.i(TAG, "Step: $stepName -> TopAvgShop Shop: id:{${it?.shopId}, 3hourOrdersAvg:{${it?.hourlyOrdersAvg}")
            }
        }

        return exploreOrTopShopItem
    }

    private fun getRandomShop(shops: List<KmmShopForSorting>): KmmShopForSorting? {
        if (shops.size <= 0)
            return null
        // The upper bound is exclusive, so the index is always in 0 until size.
        val randomIntValue = Random.nextInt(0, shops.size)
        return shops.safeGet(randomIntValue)
    }

    private fun KmmShopForSorting.hasCampaignRecentlyActivated(numberOfDaysLimit: Int): Boolean {
        // A shop with no activation date, or one whose date cannot be converted, is never treated
        // as recently activated.
        if (dateOfCampaignFirstActivation == null) return false
        val campaignStartDateTime = dateOfCampaignFirstActivation?.toTimestampInMillis()?.toLocalDateTimeSafe() ?: return false
        // The window added to the start is numberOfDaysLimit + 1 days, so a limit of 30 means 31
        // days after the first activation.
        val campaignStartDateTimeLimit =
            campaignStartDateTime.plus(
                hours = (numberOfDaysLimit + 1) * 24,
            )
        val currentDateTime = currentLocalDateTime()
        // The comparison is strict, and a start date in the future also counts as recent.
        return if (campaignStartDateTimeLimit > currentDateTime)
            true
        else false
    }
}
