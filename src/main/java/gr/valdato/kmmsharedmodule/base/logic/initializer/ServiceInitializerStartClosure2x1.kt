package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.utils.clearAndAddAll
import kotlinx.coroutines.CoroutineScope

// Runs the requested calls (all of them when no ids are given), waits for them,
// delivers the successful results and hands the failed ones to the error handling
internal class ServiceInitializerStartClosure2x1(
    private val initializer: ServiceInitializer,
    private val onComplete: (() -> Unit)?,
    private val onClose: (() -> Unit)?,
    private val asyncCallsIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val asyncCalls = ArrayList(initializer.listOfCalls.filter {
            asyncCallsIds.isEmpty() || asyncCallsIds.contains(it.id)
        })
        // All deferreds are started before any is awaited, so the calls run concurrently instead
        // of one after another.
        asyncCalls.forEach { it.setDeferred(scope) }
        asyncCalls.forEach { asyncCall ->
            asyncCall.awaitResult()
        }
        // A call counts as successful only when its error is null; each call lands in exactly one
        // of the two lists.
        val successCalls = ArrayList(asyncCalls.filter {
            it.error == null
        })
        val failedCalls = ArrayList(asyncCalls.filter { it.error != null })
        // Records this round's failures on the initializer, replacing the previous round's list.
        clearAndAddAll(initializer.lisOfFailedCalls, failedCalls)
        successCalls.forEach {
            it.onResult?.invoke(it.result)
        }
        // onComplete fires only when every requested call succeeded; otherwise completion is left
        // to the error handling.
        if (failedCalls.isEmpty()) {
            onComplete?.invoke()
        } else {
            initializer.handleError(failedCalls, onComplete, onClose)
        }
    }
}
