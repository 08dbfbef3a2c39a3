/*
 * Runs a set of suspend network calls side by side and then reports their outcomes. start picks
 * calls by id, or every call when the id list is empty, and launches each one with async in the
 * block's scope before awaiting any of them. It then splits the calls into successes and failures
 * using AsyncCall.error. Each success gets its onResult on the UI path, and failures are stored in
 * lisOfFailedCalls. One chosen error, plus onClose and onComplete, goes to a closure object; with
 * no failures, onComplete goes to a different one. startWithoutError runs every call and hands
 * them all to a single closure.
 */
package gr.dorvovik.box.boxCode.utils

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class ServiceInitializer(
    val listOfCalls: List<AsyncCall>,
    val baseFragment: BaseFragment?,
) {

    /**
     * Holds the failed calls from the latest run. It is cleared when a run begins and refilled
     * only after every call has been awaited, so it stays empty while calls are in flight.
     */
    val lisOfFailedCalls: MutableList<AsyncCall> = mutableListOf()

    /**
     * This function will start all the calls passed from the UI Component which called it
     * @param asyncCallsIds -> The ids of the calls which I need to execute; an empty list executes all of them -> Can be used for restarting
     * @param onComplete -> Executed once it's done
     *
     */
    fun start(
        asyncCallsIds: List<String>,
        onComplete: (() -> Unit)?,
        onClose: (() -> Unit)?,
    ) {
        lisOfFailedCalls.clear()
        runOnIOThread {
            val needToExecute = listOfCalls.filter {
                // An empty id list selects every call. Ids that match no call are ignored, so a
                // list with no matches runs nothing and takes the completion path.
                if (asyncCallsIds.isNotEmpty()) {
                    asyncCallsIds.contains(it.id)
                } else {
                    true
                }
            }.toArrayList()
            // All calls are launched before any is awaited, so they run concurrently; awaiting
            // inside this loop would run them one after another.
            needToExecute.forEach { asyncCall ->
                asyncCall.setDeferred(
                    this
                )
            }
            // Awaiting in list order still finishes only when the slowest call is done, and every
            // status is set before the filters below.
            needToExecute.forEach { asyncCall -> asyncCall.awaitResult() }
            val successfulCalls = needToExecute.filter { it.error == null }.toArrayList()
            val failedCalls = needToExecute.filter { it.error != null }.toArrayList()
            lisOfFailedCalls.clearAndAddAll(failedCalls)
            successfulCalls.forEach { asyncCall ->
                this.runOnUIThread {
                    asyncCall.onResult?.invoke(asyncCall.result)
                }
            }
            // With several failures, the one with an expired session is reported first
            val firstErrorIfItsMechanicError = if (failedCalls.isNotEmpty()) {
                // With several failures where none is expired, the generic default error is used
                // instead of any one call's own error.
                if (failedCalls.size > 1) {
                    failedCalls.find { it.error?.waveResponseError?.isExpired().orFalse() }?.error
                        ?: ErrorWrapperModel.defaultError
                } else {
                    // With exactly one failure, that call's own error is reported.
                    failedCalls.first().error
                }
            } else {
                null
            }
            if (failedCalls.isNotEmpty() && firstErrorIfItsMechanicError != null) {
                this.runOnUIThread(
                    ServiceInitializerStartClosure1x4(
                        failedCalls,
                        this@ServiceInitializer,
                        firstErrorIfItsMechanicError,
                        onClose,
                        onComplete
                    )
                )
            } else {
                this.runOnUIThread(ServiceInitializerStartClosure1x5(onComplete))
            }
        }

    }


    /**
     * Starts all the calls and records the failed ones
     */
    fun startWithoutError(onComplete: (() -> Unit)?) {
        lisOfFailedCalls.clear()
        runOnIOThread {
            val allCalls = listOfCalls.toArrayList()
            allCalls.forEach { asyncCall ->
                asyncCall.setDeferred(
                    this
                )
            }
            allCalls.forEach { asyncCall -> asyncCall.awaitResult() }
            // Records failures the same way as start, though the closure below receives every
            // call.
            lisOfFailedCalls.clearAndAddAll(allCalls.filter { it.error != null }.toArrayList())
            this.runOnUIThread(
                ServiceInitializerStartWithoutErrorClosure1x4(
                    allCalls,
                    this@ServiceInitializer,
                    onComplete
                )
            )
        }
    }


    class AsyncCall(
        private val apiCall: suspend () -> NetworkResult<Any>,
        val isMandatory: Boolean,
        val onResult: ((response: NetworkResult<Any>) -> Unit)? = null,
        val onResultWithoutError: (() -> Unit)? = null,
    ) {
        /**
         * Generated once per instance, so the same id selects this call again when start is rerun
         * with failed ids.
         */
        val id: String = StringUtils.generateRandomWords(10).toString()
        /**
         * Starts as ERROR with the default error as the result, so a call that was never launched
         * or awaited reads as failed.
         */
        private var status: Result = Result.ERROR
        var result: NetworkResult<Any> = NetworkResult.Error(ErrorWrapperModel.defaultError)
        private var deferred: Deferred<NetworkResult<Any>>? = null

        enum class Result {
            SUCCESS, ERROR
        }

        /**
         * The cast holds because ERROR is only paired with an Error result, either the initial one
         * or one set in awaitResult.
         */
        val error: ErrorWrapperModel?
            get() {
                return if (status == Result.ERROR) {
                    (result as NetworkResult.Error<out Any>).error
                } else null
            }

        suspend fun awaitResult() {
            // If setDeferred was never called, nothing changes and the initial error state stays.
            deferred?.let {
                result = it.await()
                status = when (result) {
                    is NetworkResult.Success -> {
                        Result.SUCCESS
                    }
                    is NetworkResult.Error -> {
                        Result.ERROR
                    }
                }
            }
        }

        fun setDeferred(coroutineScope: CoroutineScope) {
            // The async starts at once in the given scope, and calling this again replaces the
            // previous Deferred.
            deferred = coroutineScope.async {
                apiCall()
            }
        }
    }
}
