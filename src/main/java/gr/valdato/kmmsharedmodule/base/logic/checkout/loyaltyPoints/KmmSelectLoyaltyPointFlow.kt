/*
 * Declares an empty singleton object with no members or state.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints

object KmmSelectLoyaltyPointFlow
