/*
 * Captures an OTP code and a supermarket; invoking it first calls setUserPhone on the fragment,
 * then verifyEmailOTP with those captured values.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal class SMLoyaltyPinFragmentVerifyEmailOTPClosure1x3(
    private val fragment: SMLoyaltyPinFragment,
    private val otpCode: String,
    private val supermarket: String
) : Function0<Unit> {
    override fun invoke() {
        fragment.setUserPhone()
        fragment.verifyEmailOTP(otpCode, supermarket)
    }
}
