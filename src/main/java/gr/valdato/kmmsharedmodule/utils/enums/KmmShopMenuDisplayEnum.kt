/*
 * Names the two ways a shop menu can be shown, with a lookup from label text.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmShopMenuDisplayEnum(val label: String) {
    BY_PRODUCTS_OFFERS("BY_PRODUCTS_OFFERS"),
    BY_CATEGORY("BY_CATEGORY");

    companion object {
        /**
         * Only the exact text "BY_CATEGORY" gives BY_CATEGORY; any other value, even
         * "by_category", defaults to BY_PRODUCTS_OFFERS.
         */
        fun getEnum(value: String): KmmShopMenuDisplayEnum {
            return if (BY_CATEGORY.label == value) BY_CATEGORY else BY_PRODUCTS_OFFERS
        }
    }
}
