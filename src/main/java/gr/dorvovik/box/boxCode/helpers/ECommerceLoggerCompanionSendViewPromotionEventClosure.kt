/*
 * Logs a view_promotion event for promo banners, using the same bundle layout as the suggestion
 * version: the converted banners go under items and the location goes under location_id.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

import kotlinx.coroutines.CoroutineScope

/**
 * Because it implements a suspend function type that takes a CoroutineScope, an instance can be
 * passed wherever such a coroutine block is expected.
 */
internal class ECommerceLoggerCompanionSendViewPromotionEventClosure(
    private val promos: ArrayList<ECommerceLogger.AnalyticsPromoBannerModel>,
    private val location: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val finalBundle = Bundle()

        // Banners whose conversion returns null are skipped rather than sent as empty items.
        val finalPromotionsArray = ArrayList(
            promos.mapNotNull { it.convertToBundle() }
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
