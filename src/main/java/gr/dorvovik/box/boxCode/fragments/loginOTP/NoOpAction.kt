/*
 * Shared callable that does nothing when invoked, for callers that need some action.
 */
package gr.dorvovik.box.boxCode.fragments.loginOTP

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
