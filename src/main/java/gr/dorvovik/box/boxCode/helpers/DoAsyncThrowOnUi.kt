/*
 * Posts a throw of the given throwable to the main looper, so it surfaces on the main thread
 * rather than the caller's.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper

// We want to throw the exception on the UI thread.
internal object DoAsyncThrowOnUi: (Throwable) -> Unit {
    override fun invoke(thr: Throwable) {
        Handler(Looper.getMainLooper()).post {
            throw thr
        }
    }
}
