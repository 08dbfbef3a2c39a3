package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendPromotionImpressionsClosure(
    private val locationId: String,
    private val shops: ArrayList<ECommerceLogger.AnalyticsShopModel>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With an empty shop list, the event still carries the location and an empty items list.
        val bundle = Bundle().apply {
            putString(FirebaseUtilities.ParameterNames.location_id, locationId) // Location identifier of the promotions
            // Convert each shop to a Bundle, skipping nulls
            val impressions = shops?.mapNotNull { shop ->
                shop.convertToBundle()
            }

            // If shops is null, a null is stored under items instead of an empty list.
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, impressions?.let { ArrayList(it) }) // Converted items list
        }

        FirebaseUtilities.logEventWithParams(
            "view_promotion", // Event name for view_promotion event
            bundle // Bundle containing event parameters including the list of promotions
        )
    }
}
