/*
 * Packages a throwable as an action taking a Context, which it ignores; invoking it passes the
 * throwable to the optional callback, then logs it as non-fatal.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context

import gr.dorvovik.box.DSQApplication

private class RunOnIoThreadExceptionHandler(
    private val onError: ((Throwable) -> Unit)?,
    private val throwable: Throwable
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        onError?.invoke(throwable)
        DSQApplication.LogNonFatalIssue("runOnIOThreadWithLogger", throwable)
    }
}
