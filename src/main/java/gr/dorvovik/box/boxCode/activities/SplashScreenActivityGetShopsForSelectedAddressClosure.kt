/*
 * Suspending step that fetches remote shops for a single address and reacts to the NetworkResult.
 * On success it passes true to the view model's updateCallsState. On error it hands the error to
 * the activity's handleError on the UI thread, with a retry action. Any other result is ignored.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import kotlinx.coroutines.CoroutineScope

internal class SplashScreenActivityGetShopsForSelectedAddressClosure(
    private val address: UserAddressModel,
    private val activity: SplashScreenActivity,
    private val retry: Int,
    private val apiStartTimestamp: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ShopRepository.getRemoteShopsForAddress(address)
        when (result) {
            is NetworkResult.Success -> {
                activity.viewModel.updateCallsState(true)
            }
            is NetworkResult.Error -> {
                // Retries reuse this attempt's apiStartTimestamp rather than taking a new one, so
                // every retry in a chain carries the same start time.
                activity.runOnUiThread {
                    // On error, offer a retry that repeats the request with an increased retry count
                    activity.handleError(result.error, true, onRetry = { activity.getShopsForSelectedAddress(apiStartTimestamp, retry + 1)
                    })
                }
            }
            else -> {}
        }
    }
}
