/*
 * Records which bottom-sheet tab was tapped by logging a bottomsheet_tab_tapped event that carries
 * a single tab string parameter.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendAnalyticsCampaignTabClickEventClosure(
    private val tabClickedName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        // The tab name is passed through exactly as it was given to the constructor.
        bundle.putString("tab", tabClickedName)
        FirebaseUtilities.logEventWithParams(
            "bottomsheet_tab_tapped",
            bundle
        )
    }
}
