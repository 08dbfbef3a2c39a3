/*
 * Posts onResult with res to the main thread's looper queue.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Handler
import android.os.Looper

internal inline fun <T: Any?> deliverResultInMain(crossinline onResult: (T?) -> Unit, res: T?) {
    Handler(Looper.getMainLooper()).post { onResult(res) }
}
