/*
 * Logs a select_promotion event that uses the campaign model's converted bundle as its whole
 * parameter set, without wrapping it in an items list.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendAnalyticsCampaignShowAllShopsClickEventClosure(
    private val campaignModel: ECommerceLogger.AnalyticsCampaignModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = campaignModel.convertToBundle()
        FirebaseUtilities.logEventWithParams(
            "select_promotion",
            bundle,
        )
    }
}
