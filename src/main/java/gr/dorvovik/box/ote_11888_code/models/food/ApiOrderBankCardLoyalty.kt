/*
 * Pairs a card id with how many loyalty points to redeem.
 */
package gr.dorvovik.box.ote_11888_code.models.food

data class ApiOrderBankCardLoyalty(
    val cardBoxId: String,
    val pointsToRedeem: Int
)
