/*
 * Passes a possibly null result directly to the callback, on the calling thread.
 */
package gr.dorvovik.box.boxCode.helpers

internal inline fun <T: Any?> deliverResultInMain(crossinline onResult: (T?) -> Unit, res: T?) {
    onResult(res)
}
