/*
 * Orders shops for a destination, putting open shops before closed ones. The input is split with
 * separateIntoBuckets(3), and each bucket is turned into open and closed KmmShopForSorting lists
 * by a SortShopsByOrdersGroupsJob running in the given scope. Once the jobs are awaited and their
 * lists merged, KmmShopsSortingHelper sorts the open and closed groups separately. The sorted ids
 * are then resolved back to the original ShopModel instances through an id map. Those instances
 * are mutated in place to record their ad flag and are returned as open-sorted followed by
 * closed-sorted.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopForSorting
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopsSortingHelper
import gr.valdato.kmmsharedmodule.utils.separateIntoBuckets
import gr.valdato.kmmsharedmodule.utils.toHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import org.joda.time.DateTime

import timber.log.Timber

internal class ShopsSortingHelperSortShopsByOrdersGroupsClosure2(private val shops: ArrayList<ShopModel>, private val destination: KmmShopsSortingHelper.ShopsDestination, private val selectedCuisine: MajorCuisineModel?) : suspend (CoroutineScope) -> ArrayList<ShopModel> {
    override suspend fun invoke(coroutineScope: CoroutineScope): ArrayList<ShopModel> {
        val startTime = System.currentTimeMillis()

        // The hour comes from the chosen delivery time slot when one is set; otherwise the current
        // hour is used. For example, with no slot chosen at 14:30 the hour is 14.
        val deliveryTime = OrderPreferencesSingleton.sharedInstance.deliveryTime.timeSlot?.hourOfDay ?: DateTime.now().hourOfDay
        val isUserLoggedIn = UserSingleton.sharedInstance.userHasLoggedId()

        val openShopsMap = ArrayList<KmmShopForSorting>()
        val closedShopsMap = ArrayList<KmmShopForSorting>()
        val selectedCuisine = selectedCuisine
        // The id map is built from the full input before bucketing, so every sorted id can be
        // resolved back to its own ShopModel object.
        val hashMap = shops.map { it.id to it }.toHashMap()
        val shopsListBuckets = shops.separateIntoBuckets(3)

        val jobsList = ArrayList<Deferred<Pair<ArrayList<KmmShopForSorting>, ArrayList<KmmShopForSorting>>>>()
        shopsListBuckets.forEach { bucketOfShops ->
            val job = coroutineScope.async {
                SortShopsByOrdersGroupsJob(bucketOfShops, deliveryTime, isUserLoggedIn, selectedCuisine).invoke()
            }
            jobsList.add(job)
        }

        // Awaiting in start order keeps each bucket's shops in order in the merged lists. An
        // exception from any job is rethrown here.
        val result = jobsList.map { it.await() }

        result.forEach {
            openShopsMap.addAll(it.component1())
            closedShopsMap.addAll(it.component2())
        }

        Timber.tag("ShopsSortingHelperTime").i("===============================")
        // This log and the later one both measure from startTime, so the later figure includes the
        // time reported here.
        Timber.tag("ShopsSortingHelperTime").i("${destination.name} | jobsList time: ${System.currentTimeMillis() - startTime} ms")

        // Only open shops are sorted with the destination and the secondary-cuisine weight;
        // getAllClosedShopsSorted is given just the list.
        val openSortedShops = KmmShopsSortingHelper().getAllOpenShopsSorted(
            allShops = openShopsMap,
            destination = destination,
            weightForSecondaryCuisine = Singleton.sharedInstance.secondaryCuisineWeightForSorting
        )
        val openSortedShopsAfterMap = openSortedShops.map { Pair(it.shopId, it.showADForChain) }
        // Ids with no entry in the map are dropped by mapNotNull. apply writes shouldShowAD onto
        // the shared ShopModel instance, so the caller's objects are changed as well.
        val openShopsSorted = openSortedShopsAfterMap.mapNotNull { (shopId, shouldShowAD) ->
            hashMap[shopId]?.apply { this.shouldShowAD = shouldShowAD }
        }

        val shopsSorted = KmmShopsSortingHelper().getAllClosedShopsSorted(closedShopsMap)
        // Here apply runs on a nullable value: a missing id leaves null, which mapNotNull then
        // removes.
        val closedShopsSorted = shopsSorted
            .map { Pair(it.shopId, it.showADForChain) }
            .mapNotNull { (shopId, shouldShowAD) ->
                hashMap[shopId].apply { this?.shouldShowAD = shouldShowAD }
            }

        val finalShopsList = ArrayList<ShopModel>()

        // Open shops are placed before closed shops in the result, whatever order the two sorters
        // produce within each group.
        finalShopsList.addAll(openShopsSorted)
        finalShopsList.addAll(closedShopsSorted)

        Timber.tag("ShopsSortingHelperTime").i("${destination.name} | Shop sorting time: ${System.currentTimeMillis() - startTime} ms | ${finalShopsList.size} shops")

        return finalShopsList
    }

}
