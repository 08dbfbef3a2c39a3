/*
 * A callback contract for receiving a loyalty card and for redemption results.
 */
package gr.dorvovik.box.boxCode.activities

import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

interface LoyaltyListener {

    fun onReceiveCard(card: KmmSMLoyaltyCard, isNewCard: Boolean)
    fun cardRedeemed(isCardOK: Boolean)
}
