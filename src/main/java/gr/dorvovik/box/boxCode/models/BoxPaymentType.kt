/*
 * Lists the two payment kinds that a BoxCreditCard can carry.
 */
package gr.dorvovik.box.boxCode.models

enum class BoxPaymentType {
    Edenred, CreditCard
}
