/*
 * Click action that opens the SM cards screen through the fragment, passing the card's smCardId,
 * or null when no card was given.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

internal class CartReviewFragmentSetUpSMLoyaltyClosure1x1(
        private val fragment: CartReviewFragment,
        private val card: KmmSMLoyaltyCard?
                                                         ) : () -> Unit {
    override fun invoke() {
        fragment.startSMCardsActivity(card?.smCardId)
    }
}
