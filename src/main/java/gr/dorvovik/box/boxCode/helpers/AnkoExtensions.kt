/*
 * Runs a task in the background with doAsync, but handles any failure on the main thread rather
 * than where it happened. Each wrapper posts its failure handler to a Handler on the main Looper.
 * One wrapper reports to a BaseCallback, one rethrows, and two run an optional handler and then
 * log a non-fatal issue. runWithIOContext runs a suspending block on the IO dispatcher and returns
 * its result.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.anko.doAsync
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import java.util.concurrent.Future
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun <T, T1> T.doAsyncForAPI(
    callback: BaseCallback<T1, Throwable>, task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit>
{
    // The failure is posted before callback.onFailure sees it, so the callback runs on the main
    // thread, not on the worker.
    return doAsync({ e ->
                       Handler(Looper.getMainLooper()).post { callback.onFailure(e) }
                   }, task)
}

// also called with the receiver first, doAsyncForAPI(receiver, callback) { ... }
@JvmName("doAsyncForAPIOf")
fun <T, T1> doAsyncForAPI(
    receiver: T, callback: BaseCallback<T1, Throwable>, task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> = receiver.doAsyncForAPI(callback, task)

fun <T> T.doAsyncThrowOnUI(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit>
{
    // Rethrows the background failure on the main thread
    return doAsync({ e: Throwable ->
                       Handler(Looper.getMainLooper()).post { throw e }
                   }, task)
}

fun <T> T.doAsyncWithLogger(
    onError: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit>
{
    return doAsync({ e: Throwable ->
                       Handler(Looper.getMainLooper()).post {
                           // The caller's handler runs before the issue is logged. When onError is
                           // null, only the log happens.
                           onError?.invoke(e)
                           DSQApplication.LogNonFatalIssue("doAsyncWithLogger", e)
                       }
                   }, task)
}

/**
 * Same posting and logging as doAsyncWithLogger, including its tag, but task comes first, so
 * onError can be left out.
 */
fun <T> T.doAsyncWithLoggerCatched(task: AnkoAsyncContext<T>.() -> Unit, onError: ((Throwable) -> Unit)? = null): Future<Unit>
{
    return doAsync({ e: Throwable ->
                       Handler(Looper.getMainLooper()).post {
                           onError?.invoke(e)
                           DSQApplication.LogNonFatalIssue("doAsyncWithLogger", e)
                       }
                   }, task)
}

suspend fun <T> runWithIOContext(block: suspend () -> T): T
{
    // withContext suspends the caller until block finishes on an IO thread, then hands back its
    // value.
    return withContext(Dispatchers.IO)
    {
        block()
    }
}
