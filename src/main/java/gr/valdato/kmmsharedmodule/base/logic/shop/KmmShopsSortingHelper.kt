package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.base.utils.ILogger
import gr.valdato.kmmsharedmodule.base.utils.calculateAvgSafe
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import gr.valdato.kmmsharedmodule.base.utils.plus
import gr.valdato.kmmsharedmodule.base.utils.safeGet
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.toTimestampInMillis
import java.util.Collections
import kotlin.random.Random

class KmmShopsSortingHelper {
    /**
     * Read by the open-shops sorting. The collection campaign method takes its own parameter of
     * the same name instead of this field.
     */
    var enableShuffling: Boolean

    init {
        enableShuffling = true
    }

    /**
     * Sorts the open shops using the sorting parameters of the given [destination]
     */
    fun getAllOpenShopsSorted(
        allShops: List<KmmShopForSorting>,
        destination: ShopsDestination,
        maxShopsIncluded: Int? = null,
        weightForSecondaryCuisine: Double?
    ): List<KmmShopForSorting> {

        val (maxTopAvgShops, includeChainShops) = getSortingParamsForDestination(destination)
        ILogger.i(TAG, "destination for sorting: ${destination.name}")
        return getAllOpenShopsSorted(
            maxTopAvgShops, includeChainShops, allShops, maxShopsIncluded, weightForSecondaryCuisine
        )
    }

    private fun getAnExploreOrTopShopInstead(
        allOpenShopsSortedByHourlyAvg: List<KmmShopForSorting>,
        stepName: String
    ): KmmShopForSorting? {
        // Explore-campaign shops take priority over the top hourly average. The caller removes
        // whichever shop is returned from its working list.
        if (allOpenShopsSortedByHourlyAvg.isEmpty()) return null
        val exploreShop = allOpenShopsSortedByHourlyAvg.filter {
            it.hasExploreCampaign
        }.sortedWith(KmmShopsSortingHelperGetAnExploreOrTopShopInsteadInlinedSortedByDescendingClosure())

        return if (exploreShop.isNotEmpty()) {
            exploreShop.firstOrNull().apply {
                ILogger.i(
                    TAG,
                    "Step: $stepName -> Explore Shop: id: ${this?.shopId}, 3hourOrdersAvg:{${this?.hourlyOrdersAvg}"
                )
            }
        } else {
            allOpenShopsSortedByHourlyAvg.maxByOrNull { it.hourlyOrdersAvg }.apply {
                ILogger.i(
                    TAG,
                    "Step: $stepName -> TopAvgShop Shop: id:{${this?.shopId}, 3hourOrdersAvg:{${this?.hourlyOrdersAvg}"
                )
            }
        }
    }

    /**
     * Returns null for an empty list. Otherwise each shop is equally likely to be picked.
     */
    private fun getRandomShop(shops: List<KmmShopForSorting>): KmmShopForSorting? {
        return if (shops.count() > 0) {
            val randomIndex = Random.nextInt(0, shops.count())
            shops.safeGet(randomIndex)
        } else {
            null
        }
    }

    fun getShopsSortedForCollectionCampaignBS(
        allOpenShops: List<KmmShopForSorting>, maxTopAvgShops: Int = 2, maximumShopsNumber: Int? = null, enableShuffling: Boolean = true
    ): List<KmmShopForSorting> {
        val maximumSumOfShops = maximumShopsNumber ?: 0
        // Shops are sorted by their orders in the selected hour
        var allOpenShopsSortedByHourlyAvg =
            allOpenShops.sortedWith(KmmShopsSortingHelperGetShopsSortedForCollectionCampaignBSInlinedSortedByDescendingClosure()).toMutableList()

        val finalAllOpenShopsSorted = mutableListOf<KmmShopForSorting>()

        /**
         * Share the top shops between the finalAllOpenShopsSorted list and latter on shuffled in the 3rd position
         * This is used in order to add in the 3rd position a random shop from the
         * shops participating in a collection campaign
         */

        for (i in 1..maxTopAvgShops) {
            // Each pass takes the current head of the descending list and removes it, so the same
            // shop is never picked twice. If there are fewer shops than maxTopAvgShops, the extra
            // passes do nothing.
            allOpenShopsSortedByHourlyAvg.firstOrNull()?.apply {
                finalAllOpenShopsSorted.add(this)
                allOpenShopsSortedByHourlyAvg.remove(this)
                ILogger.i(
                    "getShopsSortedForCollectionCampaignBS",
                    "Step: ${SortingStepEnum.TOP_SHOP} -> maxTopAvgShop: id:$shopId, 3hourOrdersAvg:{$hourlyOrdersAvg"
                )
            }
        }

        if (enableShuffling)  {
            // Shuffle the top shops inserted in the finalAllOpenShopsSorted
            Collections.shuffle(finalAllOpenShopsSorted)
        }
        val openShopsWithPromotion =
            allOpenShopsSortedByHourlyAvg.filter { shop ->
                shop.hasCampaignRecentlyActivated(30)
            }
        // The random pick comes only from shops not already taken as top shops. It lands right
        // after them, at the 3rd position when maxTopAvgShops is 2 and at least 2 shops exist.
        getRandomShop(openShopsWithPromotion)?.apply {
            finalAllOpenShopsSorted.add(this)
            allOpenShopsSortedByHourlyAvg.remove(this)
            ILogger.i(
                "getShopsSortedForCollectionCampaignBS",
                "3rd Position Random Lucky Shop -> shop id:$shopId " +
                        "| date: ${dateOfCampaignFirstActivation?.toLocalDateTimeSafe()}}"
            )
        }

        // Take the next top shops by hourly avg
        val topShops = mutableListOf<KmmShopForSorting>()
        // Up to three more shops are taken by hourly average after the random shop. The logged
        // position number counts on from maxTopAvgShops.
        for (i in 1..3) {
            allOpenShopsSortedByHourlyAvg.firstOrNull()?.apply {
                topShops.add(this)
                allOpenShopsSortedByHourlyAvg.remove(this)
                ILogger.i(
                    "getShopsSortedForCollectionCampaignBS",
                    "Top Shop (${i + maxTopAvgShops})" +
                            "-> shop id:$shopId, 3hourOrdersAvg:{$hourlyOrdersAvg"
                )
            }
        }

        // Shuffle the order of the next top shops
        if (enableShuffling) {
            finalAllOpenShopsSorted.addAll(topShops.shuffled())
        } else {
            finalAllOpenShopsSorted.addAll(topShops)
        }
        val openShopsWithCampaignRecentlyActivated =
            allOpenShopsSortedByHourlyAvg.filter { shop ->
                shop.hasCampaignRecentlyActivated(15)
            }
        // Add at the end of finalAllOpenShopsSorted the shops with campaigns activated within last 15 days
        val allOpenShopsWithRecentPromotionMutable = openShopsWithCampaignRecentlyActivated.toMutableList()
        // Shops with a campaign activated within 15 days are removed from the remainder before it
        // is appended, so each shop appears once in the result.
        allOpenShopsSortedByHourlyAvg.removeAll(allOpenShopsWithRecentPromotionMutable)
        if (enableShuffling) {
            finalAllOpenShopsSorted.addAll(allOpenShopsWithRecentPromotionMutable.shuffled())
        } else {
            finalAllOpenShopsSorted.addAll(allOpenShopsWithRecentPromotionMutable)
        }
        // Add the rest of the shops to the end of finalAllOpenShopsSorted list
        finalAllOpenShopsSorted.addAll(allOpenShopsSortedByHourlyAvg)

        // The list is trimmed only when a positive maximum is given and reached. Otherwise every
        // open shop passed in is returned.
        return if (maximumSumOfShops > 0 && finalAllOpenShopsSorted.count() >= maximumSumOfShops) {
            finalAllOpenShopsSorted.take(maximumSumOfShops).toMutableList()
        } else {
            finalAllOpenShopsSorted
        }
    }

    /**
     * Check the [gr.valdato.kmmsharedmodule.base.logic.shop.KmmShopForSorting.dateOfCampaignFirstActivation] field of a shop
     * @param numberOfDaysLimit Number of days after the first activation within which the campaign counts as recently activated
     */
    private fun KmmShopForSorting.hasCampaignRecentlyActivated(numberOfDaysLimit: Int): Boolean {
        // A shop with no first-activation date never counts as recently activated. The extra day
        // makes the window inclusive: with a limit of 15, a campaign first activated at 10:00
        // still qualifies until 10:00 sixteen days later.
        return dateOfCampaignFirstActivation?.let { date ->
            val dateOfFirstActivation = date.toTimestampInMillis().toLocalDateTimeSafe()
            // Add +1 day to the limit in order to account for the last day
            dateOfFirstActivation.plus(0, 0, numberOfDaysLimit + 1, 0, 0, 0) > currentLocalDateTime()
        } ?: false
    }

    fun getAllClosedShopsSorted(allShops: List<KmmShopForSorting>): MutableList<KmmShopForSorting> {
        val closedShops = allShops.filter { shop ->
            !shop.isOpen
        }
        // Closed shops are ordered only through their sortingWeightByStatus paired with each shop.
        // The list is returned mutable and contains no open shops.
        return closedShops.map { shop ->
            Pair(shop.sortingWeightByStatus, shop)
        }.sortedWith { o1, o2 ->
            KmmShopsSortingHelperGetAllClosedShopsSortedClosure(o1, o2)
        }.map { pair ->
            pair.second
        }.toMutableList()
    }

    private fun getAllOpenShopsSorted(
        maxTopAvgShops: Int, includeChainShops: Boolean, allShops: List<KmmShopForSorting>,
        maximumSumOfShops: Int? = null, weightForSecondaryCuisine: Double?
    ): List<KmmShopForSorting> {
        val maximumSumOfShops = maximumSumOfShops ?: 0
        // Without a weight, secondary-cuisine shops get a neutral multiplier of 1.0.
        val weightForSecondaryCuisine = weightForSecondaryCuisine ?: 1.0
        val allOpenShops = allShops.filter { shop -> shop.isOpen }
        // Shops are sorted by their weight given by orders in the selected hour. Multiplier is applied
        val allOpenShopsSortedByHourlyAvg =
            allOpenShops.sortedWith(KmmShopsSortingHelperGetAllOpenShopsSortedInlinedSortedByDescendingClosure(weightForSecondaryCuisine)).toMutableList()
        val finalAllOpenShopsSorted = mutableListOf<KmmShopForSorting>()
        while (allOpenShopsSortedByHourlyAvg.count() > 0) {
            // The cap is checked only at the start of each batch, so a batch can push the list
            // past the maximum; letting it reach maximum + 1 before trimming with take keeps the
            // result at exactly the maximum whenever enough shops exist. With a maximum of 0 or
            // null there is no cap and the loop runs until every open shop is placed.
            if (maximumSumOfShops > 0 && finalAllOpenShopsSorted.count() >= maximumSumOfShops + 1) {
                //Only add one more than the needed maximum
                ILogger.i(
                    TAG,
                    "finalAllOpenShopsSorted has reached $maximumSumOfShops maximumSumOfShops and breaks loop"
                )
                return finalAllOpenShopsSorted.take(maximumSumOfShops).toMutableList()
            }
            val batchOrderedShops =
                mutableListOf<KmmShopForSorting>()//Use to keep the order but also allow shuffling

            // Get the top hourly shops sorted
            val topAvgShopStep = SortingStepEnum.TOP_SHOP
            for (i in 1..maxTopAvgShops) {
                // Uses <= rather than <, so when the remaining count equals i the whole remainder
                // goes into this batch and the list is cleared. For example, with 3 top slots and
                // 2 shops left, both are added at i = 2 and the later steps find nothing to pick.
                if (allOpenShopsSortedByHourlyAvg.count() <= i) { //There are no more shops in the sorted list
                    batchOrderedShops.addAll(allOpenShopsSortedByHourlyAvg)
                    ILogger.i(
                        TAG,
                        "maxTopAvgShops is bigger than allOpenShopsSortedByHourlyAvg.size. Shops added are: ${
                            allOpenShopsSortedByHourlyAvg.joinToString(transform = KmmShopsSortingHelperGetAllOpenShopsSortedClosure)
                        }"
                    )
                    allOpenShopsSortedByHourlyAvg.clear()
                    break
                }
                allOpenShopsSortedByHourlyAvg.firstOrNull()?.apply {
                    batchOrderedShops.add(this)
                    allOpenShopsSortedByHourlyAvg.remove(this)
                    ILogger.i(
                        TAG,
                        "Step: $topAvgShopStep -> maxTopAvgShop (${i}): id:$this.shopId, 3hourOrdersAvg:{$this.hourlyOrdersAvg"
                    )
                }
            }

            // Filter only the Boosted out of the remaining allOpenShopsSortedByHourlyAvg list, sorted by weighted orders
            val step1 = SortingStepEnum.BOOSTED
            val allFoundBoosted =
                allOpenShopsSortedByHourlyAvg.filter { shop ->
                    shop.isBoosted
                }
            // Without shuffling, the choice is deterministic (highest hourly average), so the same
            // input always yields the same order.
            val boostedShop = if (enableShuffling) {
                // Get a random shop of the boosted shops in order to insert it in the canonical position
                getRandomShop(allFoundBoosted)
            } else {
                // Get the shop with the max avg orders out of the all the boosted shops
                allFoundBoosted.maxByOrNull { it.hourlyOrdersAvg }
            }
            if (boostedShop != null) {
                batchOrderedShops.add(boostedShop)
                allOpenShopsSortedByHourlyAvg.remove(boostedShop)
                ILogger.i(TAG, "Step: ${step1} -> Boosted Shop: id:{${boostedShop.shopId}}")
            } else { // Find an explore shop instead (even if it is not boosted)
                // This fallback may take a shop that is not boosted, so a batch keeps its size
                // whenever shops remain.
                getAnExploreOrTopShopInstead(
                    allOpenShopsSortedByHourlyAvg, step1.name
                )?.let { shop ->
                    batchOrderedShops.add(shop)
                    allOpenShopsSortedByHourlyAvg.remove(shop)
                }
            }

            if (includeChainShops) {
                // Filter a chain shop out of allOpenShopsSortedByHourlyAvg and add it to the batch
                val step2 = SortingStepEnum.CHAIN
                val allFoundChainShops =
                    allOpenShopsSortedByHourlyAvg.filter { shop -> shop.isChain }
                val chainShop = if (enableShuffling) {
                    getRandomShop(allFoundChainShops)
                } else {
                    allFoundChainShops.maxByOrNull { it.hourlyOrdersAvg }
                }
                chainShop?.apply {
                    // Add the chain into the sorted list
                    allOpenShopsSortedByHourlyAvg.remove(this)
                    // Special field assign if shop is chain
                    showADForChain = true
                    batchOrderedShops.add(this)
                    ILogger.i(TAG, "Step: ${step2} -> Chain Shop: id:{${this.shopId}}")
                } ?: run {
                    // Find an explore or top shop instead
                    getAnExploreOrTopShopInstead(
                        allOpenShopsSortedByHourlyAvg, step2.name
                    )?.let { shop ->
                        batchOrderedShops.add(shop)
                        allOpenShopsSortedByHourlyAvg.remove(shop)
                    }
                }
            }

            // Filter new shops out of the remaining shops and insert one in the batch.
            // If there are no available new shops, an explore or top shop will be added.
            val step5 = SortingStepEnum.NEW
            val allFoundNewShops =
                allOpenShopsSortedByHourlyAvg.filter { shop -> shop.isNew && shop.isMainCuisine.orTrue() }

            var hasAddNewShops = false
            if(allFoundNewShops.isNotEmpty()) {
                // New shops found. Insert one in the appropriate position
                if (enableShuffling) {
                    // When a new shop is found, the batch is shuffled here, before insertion, so
                    // the new shop keeps its chosen position. The later final shuffle is skipped
                    // through hasAddNewShops for the same reason.
                    Collections.shuffle(batchOrderedShops) // Shuffle the shops inserted in sortedShops
                    ILogger.i(TAG, "Batch of sortedShops shuffled")
                    }
                val allFoundNewBoostedShops = allFoundNewShops.filter { shop -> shop.isBoosted }

                // Get the startRange and endRange and find the randomInsertion position
                val startRange = minOf(maxTopAvgShops, batchOrderedShops.count())//Calculate the min of the two values in case the list is smaller at the time of execution
                val endRange = maxOf(maxTopAvgShops, batchOrderedShops.count()) + 1//Calculate the max of the two values +1 in case the list is bigger at the time of execution. Range includes exclusive endRange
                // This branch is reached only after a top-shop step with at least one slot;
                // endRange is then always at least startRange + 1, so nextInt gets a non-empty
                // range.
                val randomInsertionPosition = if (enableShuffling && endRange != startRange) Random.nextInt(startRange, endRange) else batchOrderedShops.count() //Add at the last position if shuffling is disabled or startRange equals endRange

                // First try to add a new and boosted shop
                if (allFoundNewBoostedShops.isNotEmpty()) {
                    val newBoostedShop = getRandomShop(allFoundNewBoostedShops)
                    newBoostedShop?.apply {
                        // If found one, add it at the random insertion position
                        batchOrderedShops.add(randomInsertionPosition, this)
                        allOpenShopsSortedByHourlyAvg.remove(this)
                        ILogger.i(TAG, "Step: ${step5} -> NewBoosted Shop: id:{$shopId, isBoosted: $isBoosted, isNew: $isNew")
                        hasAddNewShops = true
                    }
                } else {
                    // Add a new shop instead if no new and boosted one was available
                    val newShop = getRandomShop(allFoundNewShops)
                    newShop?.apply {
                        // If found one, add it at the random insertion position
                        batchOrderedShops.add(randomInsertionPosition, this)
                        allOpenShopsSortedByHourlyAvg.remove(this)
                        ILogger.i(TAG, "Step: ${step5} -> New Shop: id:{$shopId, isBoosted: $isBoosted, isNew: $isNew")
                        hasAddNewShops = true
                    }
                }
            } else  {
                getAnExploreOrTopShopInstead(
                    allOpenShopsSortedByHourlyAvg, step5.name
                )?.let { shop ->
                    batchOrderedShops.add(shop)
                    allOpenShopsSortedByHourlyAvg.remove(shop)
                }
            }

            // Try to shuffle one last time the expanded list
            if (!hasAddNewShops && enableShuffling) {
                // Shuffle the shops inserted in sortedShops
                Collections.shuffle(batchOrderedShops)
                ILogger.i(TAG, "Batch of sortedShops shuffled")
            }

            finalAllOpenShopsSorted.addAll(batchOrderedShops)
            ILogger.i(TAG, "Batch of sortedShops added to final list")
        }
        ILogger.i(TAG, "allOpenShopsSortedByHourlyAvg is empty and breaks loop")
        return if (maximumSumOfShops > 0 && finalAllOpenShopsSorted.count() > maximumSumOfShops) {
            finalAllOpenShopsSorted.take(maximumSumOfShops).toMutableList()
        } else {
            finalAllOpenShopsSorted
        }
    }

    /**
     * Returns a pair, (maxTopAvgShops, includeChainShops),
     * based on where the sorted shops list will be used
     */
    fun getSortingParamsForDestination(destination: ShopsDestination): Pair<Int, Boolean> {
        // maxTopAvgShops sets how many top shops lead each batch. Chain-shop slots are used only
        // for the cuisine category destination.
        return when (destination) {
            ShopsDestination.HORIZONTAL_SECTION -> Pair(2, false)
            ShopsDestination.DISCOVER_CUISINE_CATEGORY -> Pair(2, true)
            else -> Pair(3, false)
        }
    }

    fun getHourlyOrdersAvgForShop(
        selectedHour: Int, shopSortingWeights: Map<String, Double>
    ): Double {
        // Neighbouring hours wrap around midnight. Selected hour 0 gives previous 23 and next 1,
        // and 23 gives 22 and 0. Adding 24 before the modulo keeps the previous hour non-negative.
        val previousHour = (selectedHour - 1 + 24) % 24
        val nextHour = (selectedHour + 1) % 24
        ILogger.i(
            "getHourlyOrdersAvgForShop",
            "previousHour : $previousHour, selectedHour: $selectedHour, nextHour: $nextHour"
        )

        // Map keys are the hour as a plain decimal string ("0" to "23"), and a missing hour counts
        // as 0. Zero hours are dropped, so weights 0, 6, 4 average to 5.0, not 3.33. When all
        // three are zero, the result comes from calculateAvgSafe on an empty list.
        val values = arrayListOf( // get shop's orders data in the specific value hours
            shopSortingWeights[previousHour.toString()] ?: 0.0,
            shopSortingWeights[selectedHour.toString()] ?: 0.0,
            shopSortingWeights[nextHour.toString()] ?: 0.0
        ).filter { it > 0.0 } // filter out hours with 0 orders so they don't affect the hourly avg calculation

        return calculateAvgSafe(values)
    }

    enum class ShopsDestination {
        HORIZONTAL_SECTION, DISCOVER_CUISINE_CATEGORY, DISCOVER_GENERIC, SHOPS_FOR_COUPONS, SHOPS_FOR_PROMO_BANNER
    }

    private enum class SortingStepEnum {
        TOP_SHOP, BOOSTED, CHAIN, NEW
    }

    companion object {
        private const val TAG = "KmmShopsSortingHelper"
    }
}
