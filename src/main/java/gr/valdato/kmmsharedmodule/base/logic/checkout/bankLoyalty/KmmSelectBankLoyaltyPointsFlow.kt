/*
 * Declares an empty singleton object with no members or behavior.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

object KmmSelectBankLoyaltyPointsFlow {
}
