/*
 * When invoked, calls setUserPhone and then createSMCardWithEmail on the captured fragment, always
 * in that order.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal class SMLoyaltyPinFragmentCreateSMCardWithEmailClosure1x4(
    private val fragment: SMLoyaltyPinFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.setUserPhone()
        fragment.createSMCardWithEmail()
    }
}
