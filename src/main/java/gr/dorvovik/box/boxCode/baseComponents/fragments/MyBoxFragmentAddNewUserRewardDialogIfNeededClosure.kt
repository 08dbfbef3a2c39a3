/*
 * Loads the app download campaign inside a coroutine and hands it back through a shared
 * AtomicReference. The caller can read that reference after the suspend call completes.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.CampaignRepository
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

// Stores the app download campaign in the given reference when it loads successfully
internal class MyBoxFragmentAddNewUserRewardDialogIfNeededClosure(
    private val appDownload: AtomicReference<LoyaltyCampaignModel?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository call suspends until it produces a NetworkResult.
        when (val appDownloadModelSuccess = CampaignRepository.getAppDownloadCampaign()) {
            is NetworkResult.Success -> {
                // Only a Success writes the reference, so any other result leaves whatever value
                // it already held, possibly null.
                appDownload.set(appDownloadModelSuccess.data)
            }
            else -> {
            }
        }
    }
}
