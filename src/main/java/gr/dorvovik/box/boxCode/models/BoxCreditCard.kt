/*
 * Pairs a payment type with an optional card: the card constructor stores the card, while the
 * Edenred constructor leaves creditCard null and ends with the type set to Edenred.
 */
package gr.dorvovik.box.boxCode.models

import gr.dorvovik.id.sdk.core.models.CreditCard

class BoxCreditCard {
    var creditCard: CreditCard? = null
    var boxPaymentType: BoxPaymentType


    constructor(creditCard: CreditCard) {
        boxPaymentType = BoxPaymentType.CreditCard
        this.creditCard = creditCard
    }

    constructor(edenRed: EdenredPaymentType) {
        this.boxPaymentType = BoxPaymentType.CreditCard
        boxPaymentType = BoxPaymentType.Edenred
    }
}
