/*
 * Callable action that, when invoked, only tells the fragment to set the user phone.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

/**
 * Action for SMLoyaltyNoCardFragment.createSMCard()
 */
class SMLoyaltyNoCardFragmentCreateSMCardClosure1x1(private val fragment: SMLoyaltyNoCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.setUserPhone()
    }
}
