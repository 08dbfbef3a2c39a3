/*
 * Builds and logs a view_promotion analytics event from shop suggestions. Each suggestion is
 * converted to a Bundle, and the resulting list is put under the items parameter next to the
 * location. The bundle is then passed to FirebaseUtilities.logEventWithParams.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendSuggestionViewPromotionEventClosure(
    private val suggestions: ArrayList<ECommerceLogger.AnalyticsShopSuggestionModel>,
    private val location: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val finalBundle = Bundle()

        // Suggestions whose conversion returns null are dropped, so three suggestions with one
        // null conversion send two items.
        val finalPromotionsArray = ArrayList(
            suggestions.mapNotNull { it.convertToBundle() }
        )

        finalBundle.apply {
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, ArrayList(finalPromotionsArray))
            putString(FirebaseUtilities.ParameterNames.location_id, location)
        }
        FirebaseUtilities.logEventWithParams(
            name = "view_promotion",
            parameters = finalBundle
        )
    }
}
