package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.anko.doAsync
import gr.dorvovik.box.boxCode.anko.runOnUiThread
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
    // Failure is delivered on the main thread; success is left for task to report through
    // callback.
    return doAsync({ e ->
                       Handler(Looper.getMainLooper()).post { callback.onFailure(e) }
                   }, task)
}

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
                           onError?.invoke(e)
                           DSQApplication.LogNonFatalIssue("doAsyncWithLogger", e)
                       }
                   }, task)
}

fun <T> T.doAsyncWithLoggerCatched(task: AnkoAsyncContext<T>.() -> Unit, onError: ((Throwable) -> Unit)? = null): Future<Unit>
{
    return doAsync({ e: Throwable ->
                       Handler(Looper.getMainLooper()).post {
                           onError?.invoke(e)
                           DSQApplication.LogNonFatalIssue("doAsyncWithLogger", e)
                       }
                   }, task)
}

/**
 * Tries to execute a [task] function and returns its result, or null if it fails.
 */
fun <T> doWithLogger(sendTheLog: Boolean = true, task: () -> T): T?
{
    return try
    {
        task()
    }
    catch (e: Exception)
    {
        // Only Exception is caught; Errors propagate to the caller.
        Timber.e(e)
        if (sendTheLog)
        {
            DSQApplication.LogNonFatalIssue("doWithLogger", e)
        }
        null
    }
}

fun <T> CoroutineScope.runOnDefaultWithResInMain(block: suspend CoroutineScope.() -> T, onResult: (T?) -> Unit): Job
{
    // The catch only covers failure to launch; an exception thrown inside block goes to the
    // scope's handler and onResult is never called.
    return try
    {
        this.launch(Dispatchers.Default) {
            val result = block()
            // Uses the launching coroutine's scope, so the Main callback is a child job and is
            // skipped if the owner scope is cancelled before it runs.
            this.launch(Dispatchers.Main) {
                onResult(result)
            }
        }
    }
    catch (e: Exception)
    {
        DSQApplication.LogNonFatalIssue("runOnIOThread", e)
        // A fresh Main scope is used here, so this null result is delivered even after the owner
        // scope is cancelled.
        CoroutineScope(Dispatchers.Main).launch {
            onResult(null)
        }
    }
}

fun runOnIOThread(block: suspend CoroutineScope.() -> Unit): Job?
{
    var job: Job? = null
    try
    {
        // Each call creates its own unowned scope, so the job outlives any screen and must be
        // cancelled by the caller through the returned Job.
        job = CoroutineScope(Dispatchers.IO).launch {
            block()
        }
    }
    catch (e: Exception)
    {
        DSQApplication.LogNonFatalIssue("runOnIOThread", e)
    }
    return job
}

fun runOnIOThreadWithLogger(onError: ((Throwable) -> Unit)? = null, task: suspend CoroutineScope.() -> Unit)
{
    try
    {
        // The handler catches Throwables that are not Exceptions, such as Errors, which the inner
        // try does not catch.
        CoroutineScope(Dispatchers.IO + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler
        {
            override fun handleException(context: CoroutineContext,
                                         exception: Throwable) = DSQApplication.context?.let {
                it.runOnUiThread {
                    Handler(Looper.getMainLooper()).post {
                        onError?.invoke(exception)
                        DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", exception)
                    }
                }
            }.let {}
        }).launch {
            try
            {
                task()
            }
            catch (e: Exception)
            {
                // The callback runs on the main thread only while this IO scope is active; the
                // scope has no owner, so nothing cancels it.
                runOnUIThread {
                    onError?.invoke(e)
                    DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", e)
                }
            }
        }
    }
    catch (ex: Exception)
    {
        onError?.invoke(ex)
        DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", ex)
    }
}

fun CoroutineScope.runOnUIThread(function: () -> Unit)
{
    launch(Dispatchers.Main) { function() }
}

suspend fun <T> runWithIOContext(block: suspend () -> T): T
{
    return withContext(Dispatchers.IO)
    {
        block()
    }
}

fun wrapAnalyticsWithLogger(task: () -> Unit)
{
    try
    {
        task()
    }
    catch (e: Exception)
    {
        DSQApplication.LogNonFatalIssue("sendAnalyticsWithLogger", e)
    }
}

fun <T> LifecycleOwner.runOnDefaultWithResInMain(block: suspend CoroutineScope.() -> T, onResult: (T?) -> Unit)
{
    lifecycleScope.runOnDefaultWithResInMain(block, onResult)
}
