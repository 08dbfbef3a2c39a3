/*
 * Callback that first passes the caught exception to the optional onError, then logs it as
 * non-fatal under runOnIOThreadWithLogger.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication

internal class CoroutinesExtensionsRunOnIOThreadWithLoggerClosure1x1(
    private val onError: ((Throwable) -> Unit)?,
    private val throwable: Exception
) : () -> Unit {
    override fun invoke() {
        onError?.invoke(throwable)
        DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", throwable)
    }
}
