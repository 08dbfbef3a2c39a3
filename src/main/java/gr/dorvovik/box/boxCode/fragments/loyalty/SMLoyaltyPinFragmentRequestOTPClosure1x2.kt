/*
 * Singleton action with an empty invoke body, so calling it has no effect.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal object SMLoyaltyPinFragmentRequestOTPClosure1x2 : Function0<Unit> {
    override fun invoke() {
    }
}
