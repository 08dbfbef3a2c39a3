/*
 * Declares an empty object in the bank loyalty package, with no members.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

object KmmSelectBankLoyaltyPointsFlow {

}
