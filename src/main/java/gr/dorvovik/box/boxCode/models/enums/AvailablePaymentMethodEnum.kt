/*
 * Models the payment choices a checkout can hold and maps each to a backend identifier string and
 * a drawable. A saved card carries its Card and uses that card's image, while both new-card
 * choices share the "card" identifier and a generic card drawable.
 */
package gr.dorvovik.box.boxCode.models.enums

import androidx.annotation.DrawableRes
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.Card

sealed class AvailablePaymentMethodEnum {
    data object Cash: AvailablePaymentMethodEnum()
    class CreditCard(var card: Card): AvailablePaymentMethodEnum()
    data object NewCardWithSave: AvailablePaymentMethodEnum()
    data object NewCardWithoutSave: AvailablePaymentMethodEnum()
    data object Unknown: AvailablePaymentMethodEnum()

    /**
     * Every card variant returns "card", so the identifier alone cannot tell them apart; Unknown
     * gives an empty string.
     */
    fun identifier(): String {
        return when (this) {
            Cash -> "cash"
            is CreditCard -> "card"
            NewCardWithSave -> "card"
            NewCardWithoutSave -> "card"
            else -> ""
        }
    }

    @DrawableRes
    fun getImage(): Int {
        return when (this) {
            Cash -> R.drawable.ic_cash
            is CreditCard -> this.card.image
            NewCardWithSave -> R.drawable.card
            NewCardWithoutSave -> R.drawable.card
            else -> R.drawable.ic_cash
        }
    }

    companion object {
        /**
         * Null or empty input gives Unknown. "cash" gives Cash, and "card" gives a CreditCard
         * wrapping a fresh Card(), so a parsed card never carries real card details.
         */
        fun getType(paymentType: String?): AvailablePaymentMethodEnum {
            return if (paymentType.isNullOrEmpty()) {
                Unknown
            } else {
                when (paymentType) {
                    Cash.identifier() -> Cash
                    CreditCard(Card()).identifier() -> CreditCard(Card())
                    else -> Unknown
                }
            }
        }
    }
}
