/*
 * Order statuses with a string lookup. getStatus needs the exact, case-sensitive constant name, so
 * "shipped" or a padded value falls back to UNKNOWN.
 */
package gr.valdato.kmmsharedmodule.utils.enums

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
            return when (value) {
                UNASSIGNED.name -> UNASSIGNED
                ASSIGNED.name -> ASSIGNED
                STARTED.name -> STARTED
                ARRIVING_AT_SHOP.name -> ARRIVING_AT_SHOP
                SHIPPING.name -> SHIPPING
                SHIPPED.name -> SHIPPED
                else -> UNKNOWN
            }
        }
    }
}
