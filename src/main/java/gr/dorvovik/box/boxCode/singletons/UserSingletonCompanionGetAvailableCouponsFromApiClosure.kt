/*
 * Fetches the available coupons from CouponsRepository and, on success, stores them in
 * UserSingleton; on error the stored list stays as it was. In both cases it then posts a
 * CouponsUpdatedEvent through runOnUIThread, carrying the flag given at construction.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class UserSingletonCompanionGetAvailableCouponsFromApiClosure(
    private val updateMyBoxFragment: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        //update available coupons

        val result = CouponsRepository.getAvailableCoupons(true)
        when (result) {
            is NetworkResult.Success -> {
                UserSingleton.sharedInstance.updateAvailableCoupons(result.data)
            }
            is NetworkResult.Error -> {
            }
        }
        // Runs after both branches, so listeners get the event even when the fetch failed and
        // nothing changed.
        coroutineScope.runOnUIThread {
            EventBus.getDefault().post(CouponsUpdatedEvent(updateMyBoxFragment))
        }
    }
}
