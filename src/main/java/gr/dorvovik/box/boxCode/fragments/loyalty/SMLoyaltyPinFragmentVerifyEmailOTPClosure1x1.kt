/*
 * When invoked, calls setUserPhone on the captured fragment and nothing else.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal class SMLoyaltyPinFragmentVerifyEmailOTPClosure1x1(
    private val fragment: SMLoyaltyPinFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.setUserPhone()
    }
}
