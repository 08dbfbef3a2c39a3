/*
 * Declares an empty singleton object that has no members or behavior.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints

object KmmSelectLoyaltyPointFlow
