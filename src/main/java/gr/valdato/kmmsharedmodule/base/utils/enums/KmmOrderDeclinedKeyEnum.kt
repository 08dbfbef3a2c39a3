/*
 * Holds two declined-order status keys and checks raw status strings against them.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmOrderDeclinedKeyEnum(val status:String) {
    DRIVER_NOT_AVAILABLE("daas_driver_not_available"),
    SHOP_CLOSED("daas_shop_closed");

    companion object {
        /**
         * Null always gives false; otherwise every constant is scanned and the first exact,
         * case-sensitive match returns true, e.g. daas_shop_closed gives true.
         */
        fun contains(status: String?): Boolean {
            if (status == null) return false

            values().forEach {
                if (it.status == status) return true
            }

            return false
        }
    }
}
