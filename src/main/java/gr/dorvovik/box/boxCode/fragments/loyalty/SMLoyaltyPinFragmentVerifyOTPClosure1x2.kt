/*
 * Captures msisdn, otp and supermarket so that each invocation passes them unchanged, in that
 * order, to the fragment's verifyOTP.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal class SMLoyaltyPinFragmentVerifyOTPClosure1x2(
    private val fragment: SMLoyaltyPinFragment,
    private val msisdn: String,
    private val otp: String,
    private val supermarket: String
) : Function0<Unit> {
    override fun invoke() {
        fragment.verifyOTP(msisdn, otp, supermarket)
    }
}
