/*
 * Maps an order-type string to delivery or takeaway, never failing.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmOrderTypeEnum(val value: String) {
    DELIVERY("delivery"),
    TAKEAWAY("takeAway");

    companion object {
        fun getValue(inputText: String?): KmmOrderTypeEnum {
            // Any input other than exactly delivery, including null, gives TAKEAWAY.
            if (inputText != DELIVERY.value) return TAKEAWAY
            return DELIVERY
        }
    }
}
