/*
 * Wraps a caught exception as a no-argument action that first hands it to the optional error
 * callback, then logs it as non-fatal.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication

private class RunOnIoThreadErrorLogger(
    private val onError: ((Throwable) -> Unit)?,
    private val throwable: Exception
) : () -> Unit {
    override fun invoke() {
        onError?.invoke(throwable)
        DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", throwable)
    }
}
