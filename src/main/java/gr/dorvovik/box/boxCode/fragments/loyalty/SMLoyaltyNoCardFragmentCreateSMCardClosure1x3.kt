package gr.dorvovik.box.boxCode.fragments.loyalty

/**
 * Action for SMLoyaltyNoCardFragment.createSMCard(): sets the phone, then creates the card
 */
class SMLoyaltyNoCardFragmentCreateSMCardClosure1x3(private val fragment: SMLoyaltyNoCardFragment) : () -> Unit {
    /**
     * The phone is set before createCard runs, so card creation sees the updated phone.
     */
    override fun invoke() {
        fragment.setUserPhone()
        fragment.createCard()
    }
}
