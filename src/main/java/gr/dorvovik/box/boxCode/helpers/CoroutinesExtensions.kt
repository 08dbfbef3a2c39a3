/*
 * Helpers that run work on the Default or IO dispatcher and report failures through
 * DSQApplication.LogNonFatalIssue. The LifecycleOwner variants launch in lifecycleScope, so their
 * work is cancelled with the owner. The free-standing variants build a new CoroutineScope on every
 * call, which no owner cancels. Each launcher rethrows CancellationException so that cancellation
 * still ends the coroutine, logs any other Exception, and leaves its CoroutineExceptionHandler for
 * Throwables that escape the try.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import gr.dorvovik.box.DSQApplication

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Returns the task's value, or null when it throws an Exception. A task that itself returns null
 * is therefore indistinguishable from a failure, and Errors are not caught.
 */
fun <T> doWithLogger(sendTheLog: Boolean = true, task: () -> T): T? {
    return try {
        task()
    } catch (t: Exception) {
        Timber.e(t)
        if (sendTheLog) {
            DSQApplication.LogNonFatalIssue("doWithLogger", t)
        }
        null
    }
}

fun LifecycleOwner.runOnDefaultThread(block: suspend CoroutineScope.() -> Unit): Job {
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, t ->
        DSQApplication.LogNonFatalIssue("runOnDefaultThread", t)
    }
    // The try catches Exceptions, so the handler only sees Throwables that are not Exceptions.
    return lifecycleScope.launch(Dispatchers.Default + coroutineExceptionHandler) {
        try {
            block()
        } catch (e: CancellationException) {
            println("Rethrowing CancellationException with original cause")
            throw e
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", e)
        }
    }
}


/**
 * Delegates to the CoroutineScope extension through lifecycleScope, which ties both the work and
 * the result delivery to the owner's lifecycle.
 */
fun <T> LifecycleOwner.runOnDefaultWithResInMain(block: suspend CoroutineScope.() -> T, onResult: (T?) -> Unit) {
    lifecycleScope.runOnDefaultWithResInMain(block, onResult)
}

@JvmName("runOnDefaultWithResInMainFor")
fun <T> runOnDefaultWithResInMain(activity: LifecycleOwner, requestBlock: suspend CoroutineScope.() -> T, onSuccessBlock: (T?) -> Unit) {
    activity.runOnDefaultWithResInMain(requestBlock, onSuccessBlock)
}

// The UI action runs only when the work finished without failing
fun runOnDefaultWithResInMain(activity: LifecycleOwner, workAction: suspend CoroutineScope.() -> Unit, successUiAction: () -> Unit) {
    // A workAction that completes yields Unit, which is non-null, so the check passes.
    activity.runOnDefaultWithResInMain(workAction) { result ->
        if (result != null) successUiAction()
    }
}

fun LifecycleOwner.runOnIOThread(block: suspend CoroutineScope.() -> Unit): Job {
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, t ->
        DSQApplication.LogNonFatalIssue("runOnIOThread", t)
    }
    return lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
        try {
            block()
        } catch (e: CancellationException) {
            println("Rethrowing CancellationException with original cause")
            throw e
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("runOnIOThread", e)
        }
    }
}

fun runOnIOThreadWithLogger(onError: ((Throwable) -> Unit)? = null, task: suspend CoroutineScope.() -> Unit) {
    // Exceptions are caught inside the coroutine, so this handler only receives other Throwables
    // and posts onError handling to the main looper.
    val errorHandler = CoroutineExceptionHandler { _, t ->
        // Errors escaping the coroutine are reported on the main thread
        Handler(Looper.getMainLooper()).post(CoroutinesExtensionsRunOnIOThreadWithLoggerExceptionHandlerClosure1x1(onError, t))
    }
    // A fresh scope is created per call and no Job is returned, so the caller cannot cancel this
    // work.
    CoroutineScope(Dispatchers.IO + errorHandler).launch {
        try {
            task()
        } catch (e: CancellationException) {
            println("Rethrowing CancellationException with original cause")
            throw e
        } catch (e: Exception) {
            // Launches a child coroutine on Dispatchers.Main inside the failing coroutine's own
            // scope.
            runOnUIThread(CoroutinesExtensionsRunOnIOThreadWithLoggerClosure1x1(onError, e))
        }
    }
}

/**
 * Runs function in a new child of the receiver scope on the main dispatcher and does not wait for
 * it.
 */
fun CoroutineScope.runOnUIThread(function: () -> Unit) {
    launch(Dispatchers.Main) {
        function()
    }
}

fun wrapAnalyticsWithLogger(task: () -> Unit) {
    try {
        task()
    } catch (e: Exception) {
        // Any Exception is logged and swallowed, so an analytics failure never reaches the caller.
        DSQApplication.LogNonFatalIssue("sendAnalyticsWithLogger", e)
    }
}

// For coroutines
suspend fun <T> wrapWithDefaultContext(block: suspend () -> T): T {
    // Suspends the caller until block finishes on Default, returning its value or rethrowing its
    // exception.
    return withContext(Dispatchers.Default) {
        block()
    }
}

// For coroutines
suspend fun <T> wrapWithIOContext(block: suspend () -> T): T {
    return withContext(Dispatchers.IO) {
        block()
    }
}




fun <T> CoroutineScope.runOnDefaultWithResInMain(
    block: suspend CoroutineScope.() -> T,
    onResult: (T?) -> Unit
) {
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, t ->
        DSQApplication.LogNonFatalIssue("runOnDefaultWithResInMain", t)
        // The failed coroutine cannot deliver a result, so a separate Main scope launches the
        // fallback closure with onResult.
        CoroutineScope(Dispatchers.Main).launch(block = CoroutinesExtensionsRunOnDefaultWithResInMainExceptionHandlerClosure1x1(onResult))
    }

    launch(Dispatchers.Default + coroutineExceptionHandler) {
        // Because there is no try here, a throw skips the Main launch and goes to the handler.
        val result = block()
        // The Main launch is a child of the Default coroutine, and it shares the same handler, so
        // a failure inside onResult is logged as well.
        launch(Dispatchers.Main + coroutineExceptionHandler, block = CoroutinesExtensionsRunOnDefaultWithResInMainClosure1x1(onResult, result))
    }
}

fun runOnIOThread(block: suspend CoroutineScope.() -> Unit) {
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, t ->
        DSQApplication.LogNonFatalIssue("runOnIOThread", t)
    }
    // Same flow as the LifecycleOwner version, but in a new scope that no owner cancels and
    // without returning a Job.
    CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
        try {
            block()
        } catch (e: CancellationException) {
            println("Rethrowing CancellationException with original cause")
            throw e
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("runOnIOThread", e)
        }
    }
}
