/*
 * Stores msisdn, otp and supermarket at construction; every invocation forwards those same values
 * to the fragment's verifyOTP.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal class SMLoyaltyPinFragmentVerifyOTPClosure1x4(
    private val fragment: SMLoyaltyPinFragment,
    private val msisdn: String,
    private val otp: String,
    private val supermarket: String
) : Function0<Unit> {
    override fun invoke() {
        fragment.verifyOTP(msisdn, otp, supermarket)
    }
}
