/*
 * Maps stored view type strings to one of two shop layouts.
 */
package gr.valdato.kmmsharedmodule.db.models

enum class ShopViewTypeEnum(val value: String) {
    COMPACT("COMPACT"),
    DETAILED("DETAILED")

    ;

    companion object {
        /**
         * Only an exact "DETAILED" match yields DETAILED; null, lowercase or any other string
         * falls back to COMPACT.
         */
        fun getSectionShopViewTypeEnum(type: String?): ShopViewTypeEnum {
            return if(type == ShopViewTypeEnum.DETAILED.value) {
                ShopViewTypeEnum.DETAILED
            } else {
                ShopViewTypeEnum.COMPACT
            }
        }
    }
}
