/*
 * Suspend closure logging one fixed close event through FirebaseLogger.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.deliveryTime

import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

internal class KmmDeliveryTimeViewModelSendCloseFirebaseEventClosure : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; only the event is logged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseLogger.logEvent("click_close_preferred_time")
    }
}
