@file:JvmName("AnkoAsyncContextKt")

package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper
import gr.dorvovik.box.boxCode.anko.doAsync
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import java.util.concurrent.Future

/*
    Runs [task] in the background; any exception it throws is passed to
    [callback]'s onFailure on the main thread.
 */
@Deprecated(message = "")
fun <T, K> T.doAsyncForAPI(
    callback: BaseCallback<K, Throwable>,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> = doAsync({
    // onFailure is posted to the main looper so the callback can touch UI; the task itself runs
    // off the main thread.
    val handler = Handler(Looper.getMainLooper())
    handler.post { callback.onFailure(it) }
}, task)
