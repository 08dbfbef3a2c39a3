/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package gr.dorvovik.box.boxCode.fragments.loginOTP

object VerifyOTPFragmentVerifyOtpOnResponseClosure1x1
    : (() -> Unit) {
    override fun invoke() {

    }
}
