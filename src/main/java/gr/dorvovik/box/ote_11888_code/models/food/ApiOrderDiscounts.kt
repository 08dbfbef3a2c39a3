/*
 * Wraps a required, non-null bank card loyalty redemption as order discounts.
 */
package gr.dorvovik.box.ote_11888_code.models.food

data class ApiOrderDiscounts(
    val bankCardLoyalty: ApiOrderBankCardLoyalty
)
