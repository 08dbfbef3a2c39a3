/*
 * Sends a view_promotion analytics event for one AnalyticsBafModel; it matches the
 * select_promotion closure except for the event name passed to
 * FirebaseUtilities.logEventWithParams.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendAnalyticsBafModelViewPromotionEventClosure(
    private val suggestions: ECommerceLogger.AnalyticsBafModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewPromotionBundle = Bundle()
        // A single-element list under the items key holds the model's converted bundle.
        viewPromotionBundle.putParcelableArrayList(
            FirebaseUtilities.ParameterNames.items,
            arrayListOf(suggestions.convertToBundle())
        )
        FirebaseUtilities.logEventWithParams(
            "view_promotion",
            viewPromotionBundle
        )

    }
}
