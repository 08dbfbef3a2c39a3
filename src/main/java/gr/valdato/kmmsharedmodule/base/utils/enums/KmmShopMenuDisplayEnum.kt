/*
 * Chooses how a shop menu is displayed from a label string, defaulting to products and offers.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmShopMenuDisplayEnum(val label:String){
    BY_PRODUCTS_OFFERS("BY_PRODUCTS_OFFERS"),
    BY_CATEGORY("BY_CATEGORY");
    companion object{
        /**
         * Only an exact BY_CATEGORY gives BY_CATEGORY; every other string gives
         * BY_PRODUCTS_OFFERS.
         */
        fun getEnum(value: String): KmmShopMenuDisplayEnum {
            if(BY_CATEGORY.label == value) return BY_CATEGORY
            return BY_PRODUCTS_OFFERS
        }
    }
}
