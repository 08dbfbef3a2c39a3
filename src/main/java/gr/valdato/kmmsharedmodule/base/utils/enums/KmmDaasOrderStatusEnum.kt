/*
 * Order statuses with a parser that matches the exact constant name and falls back to UNKNOWN.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmDaasOrderStatusEnum {
    UNASSIGNED,
    ASSIGNED,
    STARTED,
    ARRIVING_AT_SHOP,
    SHIPPING,
    SHIPPED,
    UNKNOWN;

    companion object {
        fun getStatus(value: String): KmmDaasOrderStatusEnum {
            // Each case compares with the constant's default name, so "SHIPPED" matches while
            // "shipped" falls through to UNKNOWN.
            return when(value) {
                UNASSIGNED.toString() -> UNASSIGNED
                ASSIGNED.toString() -> ASSIGNED
                STARTED.toString() -> STARTED
                ARRIVING_AT_SHOP.toString() -> ARRIVING_AT_SHOP
                SHIPPING.toString() -> SHIPPING
                SHIPPED.toString() -> SHIPPED
                else -> UNKNOWN
            }
        }
    }
}
