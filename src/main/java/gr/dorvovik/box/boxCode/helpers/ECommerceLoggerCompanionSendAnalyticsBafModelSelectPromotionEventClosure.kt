/*
 * Builds a select_promotion analytics event for one AnalyticsBafModel and sends it through
 * FirebaseUtilities.logEventWithParams when the object is invoked as a suspending function that
 * takes a CoroutineScope.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendAnalyticsBafModelSelectPromotionEventClosure(
    private val suggestions: ECommerceLogger.AnalyticsBafModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectPromotionBundle = Bundle()
        // The model's bundle goes into a one-element list under the items key.
        selectPromotionBundle.putParcelableArrayList(
            FirebaseUtilities.ParameterNames.items,
            arrayListOf(suggestions.convertToBundle()) // Convert extracted parameters to a Bundle and add to the parcelable array list
        )
        FirebaseUtilities.logEventWithParams(
            "select_promotion",
            selectPromotionBundle
        )
    }
}
