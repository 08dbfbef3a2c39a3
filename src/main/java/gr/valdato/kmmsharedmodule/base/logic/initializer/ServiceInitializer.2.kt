/*
 * Runs a set of suspendable calls at the same time, waits for each one, and finds the ones that
 * failed so a view model can show an error dialog. Each AsyncCall wraps one call. setDeferred
 * starts it in a scope, awaitResult stores its outcome, and getError returns the error only when
 * the outcome is not a success. startWithoutError runs the calls and records the failures in
 * lisOfFailedCalls. handleError picks which error to show and offers a retry of just the failed
 * calls.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.base.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class ServiceInitializer(
    private val coroutineContext: CoroutineContext,
    internal val listOfCalls: List<AsyncCall>,
    val viewModel: KmmBaseViewModel<*, *, *>?,
) {

    class AsyncCall(
        private val call: suspend () -> KmmResult<*>,
        val isMandatory: Boolean,
        val onResult: ((result: KmmResult<*>) -> Unit)? = null,
        val onResultWithoutError: (() -> Unit)? = null,
    ) {
        /**
         * Stays null until setDeferred is called; awaitResult then returns early and leaves result
         * and status unchanged.
         */
        private var deferred: Deferred<KmmResult<*>>? = null
        val id = randomUUID()
        /**
         * Starts as ERROR with an empty error wrapper, so a call that was never awaited still
         * reports an error from getError.
         */
        private var status: Result = Result.ERROR
        var result: KmmResult<*> = KmmResult.Error(KmmErrorWrapperModel())

        suspend fun awaitResult() {
            result =
                deferred?.await() ?: return
            status =
                if (result is KmmResult.Success<*>) Result.SUCCESS else Result.ERROR
        }

        fun getError(): KmmErrorWrapperModel? {
            // status is ERROR by default or whenever the result is not a Success, so the cast
            // expects any such result to be a KmmResult.Error.
            return if (status == Result.ERROR) (result as KmmResult.Error<*>).error else null
        }

        fun setDeferred(coroutineScope: CoroutineScope) {
            // async starts the call at once in the given scope, so all calls run at the same time
            // before any of them is awaited.
            deferred = coroutineScope.async {
                call()
            }
        }

        enum class Result {
            SUCCESS, ERROR
        }
    }

    internal val lisOfFailedCalls = mutableListOf<AsyncCall>()

    fun startWithoutError(onComplete: (() -> Unit)?) {
        // Cleared before the launch, so the list stays empty while the calls are running.
        lisOfFailedCalls.clear()
        MainScope().launch(coroutineContext) {
            val calls = ArrayList(listOfCalls)

            // Every deferred is created before the first await, so the total wait is about as long
            // as the slowest call rather than the sum of all calls.
            calls.forEach { call -> call.setDeferred(this) }
            calls.forEach { item ->
                item.awaitResult()
            }

            lisOfFailedCalls.clearAndAddAll(ArrayList(calls.filter { call -> call.getError() != null }))

            calls.forEach { item ->
                item.onResultWithoutError?.invoke()
            }

            // With 3 calls and 2 failures, onComplete runs; with 3 failures, or with no calls at
            // all (0 equals 0), it does not.
            if (calls.size != lisOfFailedCalls.size) {
                onComplete?.invoke()
            }
        }
    }

    suspend fun start(
        asyncCallsIds: List<String>,
        onComplete: (() -> Unit)?,
        onClose: (() -> Unit)?
    ) {
        // supervisorScope suspends until the launched child finishes.
        supervisorScope {
            // Launched in the supervisor scope's own context
            launch(
                coroutineContext,
                block = ServiceInitializerStartClosure2x1(this@ServiceInitializer, onComplete, onClose, asyncCallsIds)
            )
        }
    }

    internal fun handleError(
        errorResponses: ArrayList<AsyncCall>,
        onComplete: (() -> Unit)?,
        onClose: (() -> Unit)?
    ) {
        // With several failures, the first one whose model is expired is shown; if none is
        // expired, an empty wrapper is shown. An empty list gives null, so onComplete runs instead
        // of a dialog.
        val errorResponse = when {
            errorResponses.size > 1 -> {
                errorResponses.firstOrNull { item -> item.getError()?.errorModel?.isExpired().orFalse() }
                    ?.getError() ?: KmmErrorWrapperModel()
            }
            else -> {
                errorResponses.firstOrNull()?.getError()
            }
        } ?: run {
            onComplete?.invoke()
            return
        }

        when {
            // If any failed call is mandatory, the dialog offers close or retry, and retry reruns
            // only the failed ids; otherwise cancel carries on through onComplete.
            errorResponses.any { asyncCall ->
                asyncCall.isMandatory
            } -> {
                viewModel?.handleError(errorResponse.setDialog(close = { onClose?.invoke() }, retry = {
                    MainScope().launch(Dispatchers.Default) {
                        start(
                            asyncCallsIds = errorResponses.map { it.id },
                            onComplete,
                            onClose
                        )
                    }
                }))
            }
            else -> {
                viewModel?.handleError(errorResponse.setDialog(cancel = { onComplete?.invoke() }, retry = {
                    MainScope().launch(
                        Dispatchers.Default,
                        block = ServiceInitializerHandleErrorClosure5x1(
                            this@ServiceInitializer,
                            errorResponses,
                            onComplete,
                            onClose
                        )
                    )
                }))
            }
        }
    }
}
