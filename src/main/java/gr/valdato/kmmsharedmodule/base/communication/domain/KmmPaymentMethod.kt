/*
 * Models the payment options as a closed set of serializable variants, each mapping to a stored
 * identifier string, a localized title and a fixed position. Identifiers collapse variants: the
 * three card variants all yield the CARD value, and both Edenred variants yield EDENRED. Predicate
 * helpers group variants into families and say which qualify for discounts or donation tips.
 * Companion functions check a stored identifier string against current shop and order flags. They
 * do this by comparing the string with the identifier of a sample variant.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

import kotlinx.serialization.Serializable

@Serializable
sealed class KmmPaymentMethod {

    /**
     * Non-null only for CreditCard, because the new-card variants hold no card object.
     */
    val creditCard: KmmCard?
        get() = if (this is CreditCard) card else null

    /**
     * Because several variants share one value, the returned string cannot be mapped back to a
     * single variant.
     */
    fun identifier(): String {
        return when (this) {
            is Cash -> {
                KmmAvailablePaymentMethodEnum.CASH.value
            }
            is Edenred -> {
                KmmAvailablePaymentMethodEnum.EDENRED.value
            }
            is CreditCard -> {
                KmmAvailablePaymentMethodEnum.CARD.value
            }
            is NewCardWithSave -> {
                KmmAvailablePaymentMethodEnum.CARD.value
            }
            is NewCardWithoutSave -> {
                KmmAvailablePaymentMethodEnum.CARD.value
            }
            is AddEdenred -> {
                KmmAvailablePaymentMethodEnum.EDENRED.value
            }
            is Unknown -> {
                ""
            }

        }
    }

    /**
     * Only the Cash and CreditCard titles depend on instance data: the POS flag and the card's
     * pan.
     */
    fun getDisplayTitle(): String {
        return when (this) {
            is Cash -> {
                if (supportsPOS) getStringRes(MR.strings.cash_or_pos_payment) else getStringRes(
                    MR.strings.cash
                )
            }
            is CreditCard -> {
                getStringRes(MR.strings.card_number_with_holder, card.pan)
            }
            is Edenred -> {
                getStringRes(MR.strings.ticket_restaurant)
            }

            is NewCardWithSave -> {
                getStringRes(MR.strings.add_new_card_with_save)
            }

            is NewCardWithoutSave -> {
                getStringRes(MR.strings.add_new_card_no_save)
            }

            is AddEdenred -> {
                getStringRes(MR.strings.add_ticket_restaurant_card)
            }

            is Unknown -> {
                getStringRes(MR.strings.select_payment_method)
            }
        }
    }

    /**
     * Gives each variant a distinct rank, from 0 for Cash up to 6 for Unknown.
     */
    fun getPosition(): Int {
        return when (this) {
            is Cash -> {
                0
            }
            is Edenred -> {
                1
            }
            is CreditCard -> {
                2
            }
            is NewCardWithSave -> {
                3
            }
            is NewCardWithoutSave -> {
                4
            }
            is AddEdenred -> {
                5
            }
            is Unknown -> {
                6
            }
        }
    }

    fun isCard(): Boolean {
        // Wider than isCreditCard because it also counts both Edenred variants, so only Cash and
        // Unknown return false.
        return (this is CreditCard || this is NewCardWithSave || this is NewCardWithoutSave || this is Edenred || this is AddEdenred)
    }

    fun isCreditCard(): Boolean {
        return (this is NewCardWithSave || this is NewCardWithoutSave || this is CreditCard)
    }

    fun isEdenred(): Boolean {
        return (this is Edenred || this is AddEdenred)
    }

    fun isNewCard(): Boolean {
        return (this is NewCardWithSave || this is NewCardWithoutSave)
    }

    /**
     * Plain Edenred is left out while AddEdenred is included, so the two Edenred variants differ
     * here.
     */
    fun isValidForDiscount(): Boolean {
        return (this is CreditCard || this is NewCardWithSave || this is NewCardWithoutSave || this is AddEdenred)
    }

    fun isValidForDonationTip(): Boolean {
        // Accepts exactly the same three variants as isCreditCard.
        return (this is CreditCard || this is NewCardWithSave || this is NewCardWithoutSave)
    }

    companion object {
        private fun isCashAvailable(orderType: KmmOrderTypeEnum, isEnableCashForTakeaway: Boolean): Boolean {
            // Delivery always permits cash; any other order type needs the takeaway flag to be
            // set.
            return (orderType == KmmOrderTypeEnum.DELIVERY || isEnableCashForTakeaway)
        }

        fun isValidCardOption(
            storedPaymentMethod: String,
            cardPaymentAllowed: Boolean,
        ): Boolean {
            // The throwaway CreditCard uses a default KmmCard, whose contents do not affect the
            // identifier. So any stored CARD string matches, including one saved from a new-card
            // variant.
            return if (storedPaymentMethod == KmmPaymentMethod.CreditCard(
                    KmmCard()).identifier()) {
                cardPaymentAllowed
            } else {
                false
            }
        }

        fun isValidCashOption(
            storedPaymentMethod: String,
            shopSupportsCash: Boolean,
            orderType: KmmOrderTypeEnum,
            isEnableCashForTakeaway: Boolean
        ): Boolean {
            // The supportsPOS argument is irrelevant, since identifier ignores it for Cash.
            val cashObject = KmmPaymentMethod.Cash(true)
            return if (storedPaymentMethod == cashObject.identifier()) {
                // Cash is valid only when the shop supports it and the order type permits it. For
                // example, a takeaway order with the flag off returns false even if the shop
                // supports cash.
                shopSupportsCash && isCashAvailable(orderType, isEnableCashForTakeaway)
            } else {
                false
            }
        }

        fun isValidEdenredOption(
            storedPaymentMethod: String,
            edenredPaymentAllowed: Boolean,
            shopSupportsEdenred: Boolean
        ): Boolean {
            // AddEdenred produces the same identifier, so a string stored from either Edenred
            // variant passes this check.
            return if (storedPaymentMethod == Edenred.identifier()) {
                edenredPaymentAllowed && shopSupportsEdenred
            } else {
                false
            }
        }
    }

    @Serializable
    object Unknown : KmmPaymentMethod()

    @Serializable
    data class Cash(val supportsPOS: Boolean) : KmmPaymentMethod()

    /**
     * The card property is mutable, and as a data class property it takes part in equals and
     * hashCode.
     */
    @Serializable
    data class CreditCard(var card: KmmCard) : KmmPaymentMethod()

    @Serializable
    object Edenred : KmmPaymentMethod()

    @Serializable
    object AddEdenred : KmmPaymentMethod()

    @Serializable
    object NewCardWithSave : KmmPaymentMethod()

    @Serializable
    object NewCardWithoutSave : KmmPaymentMethod()
}
