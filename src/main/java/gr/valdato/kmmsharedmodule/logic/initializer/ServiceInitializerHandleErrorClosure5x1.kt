/*
 * Retries failed calls by passing their ids back to the initializer's start, along with the same
 * completion and close callbacks.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import kotlinx.coroutines.CoroutineScope

// Restarts the failed calls, identified by their ids
internal class ServiceInitializerHandleErrorClosure5x1(
    private val initializer: ServiceInitializer,
    private val errorResponses: ArrayList<ServiceInitializer.AsyncCall>,
    private val onComplete: (() -> Unit)?,
    private val onClose: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(errorResponses) {
            // The ids keep the order in which the failed calls appear in errorResponses.
            initializer.start(map { it.id }, onComplete, onClose)
        }
    }
}
