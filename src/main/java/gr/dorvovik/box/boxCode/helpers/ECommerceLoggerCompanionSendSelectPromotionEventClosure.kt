package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

/**
 * Logs a select_promotion event for a promo banner, tagged with the location where it was
 * selected.
 */
internal class ECommerceLoggerCompanionSendSelectPromotionEventClosure(
    private val location: String,
    private val promo: ECommerceLogger.AnalyticsPromoBannerModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()

        bundle.putString(
            FirebaseUtilities.ParameterNames.location_id,
            location
        )

        // Only the one banner that was selected is sent as the single item.
        bundle.putParcelableArrayList(
            FirebaseUtilities.ParameterNames.items, // Event parameter name for items
            arrayListOf(promo.convertToBundle()) // Convert extracted parameters to a Bundle and add to the parcelable array list
        )

        FirebaseUtilities.logEventWithParams(
            "select_promotion", // Event name for select_promotion event
            bundle // Bundle containing event parameters
        )
    }
}
