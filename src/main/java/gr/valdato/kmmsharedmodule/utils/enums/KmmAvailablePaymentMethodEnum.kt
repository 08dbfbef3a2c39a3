/*
 * Payment methods parsed from text by get. getOrderStatusText turns a method into a localized
 * label through getStringRes.
 */
package gr.valdato.kmmsharedmodule.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

enum class KmmAvailablePaymentMethodEnum(val value:String){
    CASH("cash"),
    CARD("card"),
    UNKNOWN("");

    companion object
    {
        fun get(status:String?): KmmAvailablePaymentMethodEnum
        {
            // Compares value exactly against the normalized input; when nothing matches, UNKNOWN
            // is returned.
            return values().find { it.value == status.getOrEmpty() } ?: UNKNOWN
        }
    }
    fun isCard():Boolean
    {
        return this == CARD
    }

    fun getOrderStatusText(supportsPOS: Boolean):String {
        return when (this) {
            // CASH mentions the POS option only when supportsPOS is true. UNKNOWN gets empty text
            // instead of a resource.
            CASH -> if (supportsPOS) getStringRes(MR.strings.cash_or_pos) else getStringRes(
                MR.strings.pay_with_cash
            )
            CARD -> getStringRes(MR.strings.pay_with_card)
            UNKNOWN -> ""
        }
    }
}
