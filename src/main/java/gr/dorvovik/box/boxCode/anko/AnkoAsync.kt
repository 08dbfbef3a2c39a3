/*
 * Helpers for background work. doAsync wraps the receiver in a weak reference and runs the task on
 * a shared cached thread pool. Inside the task, onComplete or uiThread bring work back to the main
 * thread; both run the block at once when already on the main thread and post it otherwise.
 */
package gr.dorvovik.box.boxCode.anko

import android.os.Handler
import android.os.Looper
import gr.dorvovik.box.boxCode.helpers.AnkoAsyncContext
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * A cached pool creates threads as needed and reuses idle ones, and every doAsync call shares it.
 */
private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs [task] on a background thread with a weak reference to the receiver; a throw from [task]
 * goes to [exceptionHandler] (on the background thread).
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // With no handler, the throwable is rethrown and ends up held by the returned Future.
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}

/**
 * Runs [f] on the main thread with the receiver if it is still alive, null otherwise.
 */
fun <T> AnkoAsyncContext<T>.onComplete(f: (T?) -> Unit) {
    // Read once, before posting, so the posted block gets the receiver as it stood at this call,
    // which may be null.
    val ref = weakRef.get()
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
}

/**
 * Runs [f] on the main thread with the receiver; returns false (and runs nothing) when the
 * receiver is already gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}
