/*
 * Runs the initializer's calls whose ids are listed (or all of them) inside the given scope, then
 * reports results. Every selected call's deferred is set before any is awaited. Calls are split by
 * their error field: failures replace the initializer's failed list, successes go to onResult,
 * then onComplete or handleError runs.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.utils.clearAndAddAll
import kotlinx.coroutines.CoroutineScope

internal class ServiceInitializerStartClosure2x1(
    private val initializer: ServiceInitializer,
    private val onComplete: (() -> Unit)?,
    private val onClose: (() -> Unit)?,
    private val asyncCallsIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty id list selects every call
        val asyncCalls = initializer.listOfCalls.filter {
            (!asyncCallsIds.contains(element = it.id) && asyncCallsIds.isNotEmpty()).not()
        }
        asyncCalls.forEach {
            it.setDeferred(scope)
        }
        asyncCalls.forEach {
            it.awaitResult()
        }

        val successfulCalls = asyncCalls.filter {
            it.error == null
        }
        val failedCalls = asyncCalls.filter {
            it.error != null
        }
        initializer.lisOfFailedCalls.clearAndAddAll(failedCalls)

        successfulCalls.forEach {
            it.onResult?.invoke(it.result)
        }
        // onComplete runs here only when no call failed; otherwise handleError receives both
        // callbacks.
        if (failedCalls.isEmpty()) onComplete?.invoke()
        else initializer.handleError(failedCalls, onComplete, onClose)
    }
}
