/*
 * Payment methods keyed by a lowercase text value. Each method has a lookup from a raw string and
 * a localized status text.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty

enum class KmmAvailablePaymentMethodEnum(val value: String){
    CASH("cash"),
    CARD("card"),
    EDENRED("edenred"),
    UNKNOWN("");

    /**
     * The POS flag only affects CASH, where it switches to the cash-or-POS string; UNKNOWN gives
     * an empty string.
     */
    fun getOrderStatusText(supportsPOS: Boolean): String{
        return when(this){
            CASH ->{
                if(supportsPOS) getStringRes(MR.strings.cash_or_pos) else getStringRes(MR.strings.pay_with_cash)
            }
            CARD ->{
                getStringRes(MR.strings.pay_with_card)
            }
            EDENRED ->{
                getStringRes(MR.strings.edenred_label_order_status)
            }
            else ->{
                ""
            }
        }
    }

    /**
     * EDENRED counts as a card payment here alongside CARD, so callers treat both the same way.
     */
    fun isCard() : Boolean{
        return this == CARD || this == EDENRED
    }

    companion object {
        /**
         * Compares each entry's value with status.getOrEmpty() in declaration order and falls back
         * to UNKNOWN when none matches.
         */
        fun get(status: String?): KmmAvailablePaymentMethodEnum{
            return KmmAvailablePaymentMethodEnum.values().firstOrNull { it.value == status.getOrEmpty() } ?: UNKNOWN
        }
    }
}
