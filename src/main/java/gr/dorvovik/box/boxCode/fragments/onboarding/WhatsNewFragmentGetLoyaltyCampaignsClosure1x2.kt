/*
 * Failure callback for the loyalty-campaign load. It hides the progress bar, logs an analytics
 * event and both parts of the error, then shows an alert whose retry runs the load again.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.logGeneralError
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel

internal class WhatsNewFragmentGetLoyaltyCampaignsClosure1x2(
    private val fragment: WhatsNewFragment,
    private val response: NetworkResult<ArrayList<LoyaltyCampaignModel>>,
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressBar(false)
        FirebaseUtilities.logEvent("loyalty_campaigns_issue")
        // Captured once, so both error logs share the same stack trace taken at callback time.
        val stackTrace = Thread.currentThread().stackTrace
        logGeneralError(
            stackTrace,
            (response as NetworkResult.Error).error.waveResponseError
        )
        logGeneralError(
            stackTrace,
            (response as NetworkResult.Error).error.androidOrRealmError
        )
        fragment.handleError(
            error = (response as NetworkResult.Error).error,
            displayAlert = true,
            onRetry = { fragment.getLoyaltyCampaigns() },
        )
    }
}
