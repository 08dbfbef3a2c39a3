package gr.valdato.kmmsharedmodule.base.logic.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits for the given interval, then reloads the order.
class KmmOrderStatusViewModelScheduleTimerClosure(
    private val timeInterval: Long,
    private val model: KmmOrderStatusViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the pause suspends in the caller's coroutine, so cancelling
     * that coroutine skips the reload.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeInterval)
        model.getOrderByFriendlyId()
    }
}
