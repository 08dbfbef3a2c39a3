/*
 * Suspends for the given milliseconds, then asks the view model to reload the order.
 */
package gr.valdato.kmmsharedmodule.logic.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits [timeInterval] milliseconds and then reloads the order.
 */
internal class KmmOrderStatusViewModelScheduleTimerClosure(
    private val timeInterval: Long,
    private val viewModel: KmmOrderStatusViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this delay, the reload never runs.
        delay(timeInterval)
        viewModel.getOrderByFriendlyId()
    }
}
