/*
 * Records that the user dismissed a GDPR reminder. The coroutine sends the event's reminder key to
 * the web service and, on success, replaces the user's stored event history with the one the
 * server returned.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.events.IgnoreGdprEvent
import gr.dorvovik.box.boxCode.singletons.UserSingleton

import kotlinx.coroutines.CoroutineScope

/**
 * Ignore GDPR
 */
internal class BottomNavigationActivityOnIgnoreGdprClosure(
    private val ignoreGdprEvent: IgnoreGdprEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = Webservices.setEventHistory(ignoreGdprEvent.gdprReminderKey)
        // On any other result, the stored history stays as it was and nothing is reported.
        if (result is NetworkResult.Success) {
            UserSingleton.sharedInstance
                .setEventHistory(result.data.eventHistory)
        }
    }
}
