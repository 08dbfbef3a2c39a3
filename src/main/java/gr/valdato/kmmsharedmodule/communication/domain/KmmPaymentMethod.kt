/*
 * Models the payment choices a checkout can hold as a sealed hierarchy: a saved card, cash with or
 * without POS, a new card that is saved or not, and an unset placeholder. Each instance method
 * branches on the runtime subtype to produce a localized label, a sort position, a stored
 * identifier string or card-related flags. The companion checks whether a previously stored
 * identifier string still maps to an allowed card or cash option.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getMaskedPan
import gr.valdato.kmmsharedmodule.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

import kotlinx.serialization.Serializable

@Serializable
sealed class KmmPaymentMethod{
    fun getCreditCard(): KmmCard? {
        return if (this is CreditCard)
            this.card
        else
            null
    }

    fun getDisplayTitle(): String {
        if (this is Cash) {
            return if (this.supportsPOS)
                getStringRes(MR.strings.cash_or_pos_payment)
            else
                getStringRes(MR.strings.cash)
        }
        if (this is CreditCard) {
            // The card title embeds the masked PAN rather than the full number.
            return getStringRes(MR.strings.card_number_with_holder, this.card.pan.getMaskedPan())
        }
        if (this is NewCardWithSave) {
            return getStringRes(MR.strings.add_new_card_with_save)
        }
        return if (this is NewCardWithoutSave) {
            getStringRes(MR.strings.add_new_card_no_save)
        } else if (this is Unknown) {
            getStringRes(MR.strings.select_payment_method)
        } else {
            ""
        }
    }

    /**
     * The expiry label is built for every CreditCard, but it is returned only when the card is
     * expired, so a valid card and every non-card subtype give null.
     */
    fun getExpirationText(): String? {
        val expired = if (this is CreditCard) {
            getStringRes(MR.strings.card_expiration, this.card.expirationDate)
        } else {
            null
        }
        return if (this is CreditCard && this.card.isExpired) {
            expired
        } else {
            null
        }
    }

    /**
     * Gives a sort key that puts Cash first and Unknown last, with new-card entries after saved
     * cards; -1 is the fallback.
     */
    fun getPosition(): Int {
        if (this is Cash) {
            return 0
        }
        if (this is CreditCard) {
            return 2
        }
        if (this is NewCardWithSave) {
            return 3
        }
        return if (this is NewCardWithoutSave) {
            4
        } else if (this is Unknown) 6 else -1
    }

    /**
     * All three card subtypes map to the same CARD value, so the identifier cannot tell a saved
     * card from a new one, and Unknown yields an empty string.
     */
    fun identifier(): String {
        if (this is Cash) {
            return KmmAvailablePaymentMethodEnum.CASH.value
        }
        if (this is CreditCard) {
            return KmmAvailablePaymentMethodEnum.CARD.value
        }
        if (this is NewCardWithSave) {
            return KmmAvailablePaymentMethodEnum.CARD.value
        }
        if (this is NewCardWithoutSave) {
            return KmmAvailablePaymentMethodEnum.CARD.value
        }
        return ""
    }

    fun isCard(): Boolean {
        if (this is CreditCard || this is NewCardWithSave || this is NewCardWithoutSave) {
            return true
        }
        // Unknown is compared by equality because it is a singleton object; any subtype not listed
        // here falls through to the exception.
        if (this is Cash || this == Unknown) {
            return false
        } else throw NoWhenBranchMatchedException()
    }

    fun isCreditCard(): Boolean {
        return this is NewCardWithSave || this is NewCardWithoutSave || this is CreditCard
    }

    fun isNewCard(): Boolean {
        return this is NewCardWithSave || this is NewCardWithoutSave
    }

    fun isValidForDonationTip(): Boolean {
        return this is CreditCard || this is NewCardWithSave || this is NewCardWithoutSave
    }

    fun isValidForDiscount(): Boolean {
        return this is CreditCard || this is NewCardWithSave || this is NewCardWithoutSave
    }


    @Serializable
    data object Unknown : KmmPaymentMethod()

    @Serializable
    data object NewCardWithoutSave : KmmPaymentMethod()

    @Serializable
    data object NewCardWithSave : KmmPaymentMethod()

    @Serializable
    data class CreditCard(val card: KmmCard) : KmmPaymentMethod()

    @Serializable
    data class Cash(val supportsPOS: Boolean) : KmmPaymentMethod()

    companion object {
        private fun isCashAvailable(
            orderType: KmmOrderTypeEnum?,
            isEnableCashForTakeaway: Boolean
        ): Boolean {
            // Delivery always allows cash, while every other order type needs the takeaway flag.
            return isEnableCashForTakeaway || orderType == KmmOrderTypeEnum.DELIVERY
        }

        fun isValidCardOption(
            storedPaymentMethod: String,
            cardPaymentAllowed: Boolean
        ): Boolean {
            // A throwaway CreditCard with a default KmmCard is built only to read the shared CARD
            // identifier, so a value stored from any card subtype matches.
            return storedPaymentMethod == CreditCard(KmmCard()).identifier() && cardPaymentAllowed
        }

        fun isValidCashOption(
            storedPaymentMethod: String,
            shopSupportsCash: Boolean,
            orderType: KmmOrderTypeEnum,
            isEnableCashForTakeaway: Boolean
        ): Boolean {
            // The POS flag does not change the identifier, so Cash(true) matches either cash
            // variant; for example, "cash" stored for a DELIVERY order in a shop that supports
            // cash passes even when the takeaway flag is false.
            return storedPaymentMethod == Cash(true).identifier() && shopSupportsCash && isCashAvailable(
                orderType,
                isEnableCashForTakeaway
            )
        }
    }
}
