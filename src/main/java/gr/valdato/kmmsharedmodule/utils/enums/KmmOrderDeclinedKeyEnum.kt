/*
 * Maps two decline reasons to status strings and tests whether a string is one of them.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmOrderDeclinedKeyEnum(val status: String) {
    DRIVER_NOT_AVAILABLE("daas_driver_not_available"),
    SHOP_CLOSED("daas_shop_closed");

    companion object {
        /**
         * Exact, case-sensitive match against each status; null gives false.
         */
        fun contains(status: String?): Boolean {
            if (status == null) {
                return false
            }
            return values().any { it.status == status }
        }
    }
}
