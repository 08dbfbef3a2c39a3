/*
 * Maps shops to cell view models by splitting the list with separateIntoBuckets(3) and mapping
 * each bucket in its own async job. The caller provides the CoroutineScope that runs the jobs. The
 * results are awaited in order and concatenated, and the elapsed time is logged.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.separateIntoBuckets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import timber.log.Timber

internal class ShopsSortingHelperMapToShopCellViewModelClosure2(private val shops: ArrayList<ShopModel>, private val eligibleCouponSynergiesToShow: List<String>) : suspend (CoroutineScope) -> ArrayList<ShopCellViewModel> {
    override suspend fun invoke(coroutineScope: CoroutineScope): ArrayList<ShopCellViewModel> {
        val startTime = System.currentTimeMillis()

        val shopsListBuckets = shops.separateIntoBuckets(3)

        val jobsList = ArrayList<Deferred<List<ShopCellViewModel>>>()
        val finalShopCellViewModels = ArrayList<ShopCellViewModel>()
        val eligibleCouponSynergiesToShow = eligibleCouponSynergiesToShow
        // Every bucket is started before any result is awaited, so the jobs can overlap if the
        // scope's dispatcher allows it.
        shopsListBuckets.forEach { bucketOfShops ->
            val job = coroutineScope.async {
                MapToShopCellViewModelJob(bucketOfShops, eligibleCouponSynergiesToShow).invoke()
            }
            jobsList.add(job)
        }
        // Results are awaited in the order the jobs were started, so the output follows bucket
        // order whichever job finishes first. If a job throws, await rethrows that exception here.
        val result = jobsList.map { it.await() }

        result.forEach { finalShopCellViewModels.addAll(it) }
        // The logged duration covers splitting, mapping and merging, all measured from startTime.
        Timber.tag("ShopsSortingHelperTime").i("mapToShopCellViewModel time: ${System.currentTimeMillis() - startTime} ms")

        return finalShopCellViewModels
    }

}
