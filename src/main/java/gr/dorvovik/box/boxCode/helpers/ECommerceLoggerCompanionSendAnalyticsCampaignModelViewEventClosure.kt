/*
 * Logs a view_promotion event whose parameters are exactly the bundle produced by the campaign
 * model's convertToBundle, with no items list wrapped around it.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendAnalyticsCampaignModelViewEventClosure(
    private val campaignModel: ECommerceLogger.AnalyticsCampaignModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = campaignModel.convertToBundle()
        FirebaseUtilities.logEventWithParams(
            "view_promotion",
            bundle,
        )
    }
}
