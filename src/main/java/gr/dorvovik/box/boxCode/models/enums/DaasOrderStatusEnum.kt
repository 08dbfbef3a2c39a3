/*
 * Parses order status strings into a closed set of values, with UNKNOWN as the fallback.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class DaasOrderStatusEnum {
    UNASSIGNED,
    ASSIGNED,
    STARTED,
    SHIPPING,
    DELIVERYSTARTED,
    SHIPPED,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive. "DELIVERY-STARTED" keeps its hyphen, while
         * "DELIVERYSTARTED" or lowercase text gives UNKNOWN.
         */
        fun getStatus(value: String): DaasOrderStatusEnum {
            return when (value) {
                "SHIPPED" -> SHIPPED
                "DELIVERY-STARTED" -> DELIVERYSTARTED
                "STARTED" -> STARTED
                "SHIPPING" -> SHIPPING
                "ASSIGNED" -> ASSIGNED
                "UNASSIGNED" -> UNASSIGNED
                else -> UNKNOWN
            }
        }
    }
}
