/*
 * A suspend action that logs a single close-click analytics event through FirebaseLogger each time
 * it is invoked with a coroutine scope.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

internal class KmmDeliveryTimeViewModelSendCloseFirebaseEventClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseLogger.logEvent("click_close_preferred_time")
    }
}
