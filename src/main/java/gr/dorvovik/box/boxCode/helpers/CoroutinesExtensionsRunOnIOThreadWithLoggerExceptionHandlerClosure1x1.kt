/*
 * Runnable form of the error callback that takes any Throwable, forwards it to onError when set,
 * then reports it through DSQApplication.LogNonFatalIssue.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication

internal class CoroutinesExtensionsRunOnIOThreadWithLoggerExceptionHandlerClosure1x1(
    private val onError: ((Throwable) -> Unit)?,
    private val throwable: Throwable
) : Runnable {
    override fun run() {
        onError?.invoke(throwable)
        DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", throwable)
    }
}
