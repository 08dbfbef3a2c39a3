/*
 * Deferred no-argument action that, when invoked, calls setUserPhone on the fragment captured at
 * construction.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

internal class SMLoyaltyPinFragmentCreateSMCardWithEmailClosure1x2(
    private val fragment: SMLoyaltyPinFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.setUserPhone()
    }
}
