/*
 * No-argument singleton whose invocation does nothing and simply returns Unit.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal object SMLoyaltyPinFragmentResendEmailOTPClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
