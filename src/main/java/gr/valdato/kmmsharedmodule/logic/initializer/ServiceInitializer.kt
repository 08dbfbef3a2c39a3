/*
 * Runs a list of startup calls concurrently and reports failures through the view model's error
 * dialog. start launches ServiceInitializerStartClosure2x1 inside a supervisorScope and passes it
 * this initializer, the two callbacks and the requested call ids. Each AsyncCall wraps one
 * suspending call: setDeferred starts it in a given scope, and awaitResult stores its result and
 * status. handleError picks a single error from the failed calls and shows a dialog whose retry
 * restarts only those calls.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.CoroutineContext

/**
 * This is used for handling all functional startup processes.
 */
class ServiceInitializer(
    private val coroutineContext: CoroutineContext,
    internal val listOfCalls: List<AsyncCall>,
    private val viewModel: KmmBaseViewModel<*, *, *>?
) {

    internal val lisOfFailedCalls: MutableList<AsyncCall> = arrayListOf()

    /**
     * This is initializing the service
     * @param onComplete will be called when all calls are successfully completed or proceeded despite them failing
     * @param onClose will be called when a call fails and it is "marked" to be "mandatory" to complete
     */
    suspend fun start(asyncCallsIds: List<String>, onComplete: (() -> Unit)?, onClose: (() -> Unit)?) {
        // supervisorScope keeps a failing child from cancelling the caller, and it waits for the
        // launched job, so start suspends until that job ends.
        supervisorScope {
            // The scope's own context is used here, not the one passed to the constructor
            launch(
                coroutineContext,
                block = ServiceInitializerStartClosure2x1(this@ServiceInitializer, onComplete, onClose, asyncCallsIds)
            )
        }
    }

    class AsyncCall(
        private val call: suspend () -> KmmResult<Any>,
        val isMandatory: Boolean,
        val onResult: ((KmmResult<Any>) -> Unit)? = null,
        private val onResultWithoutError: (() -> Unit)? = null,
    ) {
        /**
         * A new random id is made per instance, and retries use it to select the failed calls
         * again.
         */
        val id = randomUUID()

        /**
         * Status and result start as an error with an empty KmmErrorWrapperModel, so a call that
         * never ran reports that empty error.
         */
        private var status: Result = Result.ERROR
        var result: KmmResult<Any> = KmmResult.Error(KmmErrorWrapperModel())
            private set
        private var deferred: Deferred<KmmResult<Any>>? = null

        /**
         * The cast relies on awaitResult always setting status together with result.
         */
        val error: KmmErrorWrapperModel?
            get() = if (status == Result.ERROR) (result as KmmResult.Error<Any>).error else null

        suspend fun awaitResult() {
            // If setDeferred was never called, the defaults stay, so the call counts as failed.
            if (deferred == null) return
            result = deferred!!.await()
            status = when (result) {
                is KmmResult.Success -> Result.SUCCESS
                is KmmResult.Error -> Result.ERROR
            }
        }

        fun setDeferred(coroutineScope: CoroutineScope) {
            // async starts the call at once in the given scope, and a later call replaces the
            // stored deferred.
            deferred = coroutineScope.async {
                call()
            }
        }

        enum class Result {
            SUCCESS, ERROR
        }
    }

    internal fun handleError(
        errorResponses: List<AsyncCall>,
        onComplete: (() -> Unit)?, onClose: (() -> Unit)?
    ) {
        // With two or more failures, the first error whose model reports expired wins, else an
        // empty wrapper is used; one failure gives its own error; an empty list gives null and
        // leads to onComplete.
        val error: KmmErrorWrapperModel? =
            if (errorResponses.size > 1) {
                errorResponses.firstOrNull { it.error?.errorModel?.isExpired().orFalse() }?.error ?: KmmErrorWrapperModel()
            } else {
                errorResponses.firstOrNull()?.error
            }

        if (error != null) {
            when {
                errorResponses.isNotEmpty() -> {
                    // If any failed call is mandatory, the dialog offers close, which calls
                    // onClose; otherwise OK calls onComplete so startup goes on.
                    if (errorResponses.map {
                            it.isMandatory
                        }.any { it })
                        viewModel?.handleError(
                            error.setDialog(
                                onRetry = {
                                    MainScope().launch(Dispatchers.Default) {
                                        // A retry starts again on Dispatchers.Default in a new
                                        // MainScope, passing only the ids of the failed calls.
                                        start(errorResponses.map { it.id }, onComplete, onClose)
                                    }
                                },
                                onClose = { onClose?.invoke() }
                            )
                        )
                    else
                        viewModel?.handleError(
                            error.setDialog(
                                onRetry = {
                                    MainScope().launch(Dispatchers.Default) {
                                        start(errorResponses.map { it.id }, onComplete, onClose)
                                    }
                                },
                                onOK = { onComplete?.invoke() }
                            )
                        )
                }
            }
        } else onComplete?.invoke()
    }
}
