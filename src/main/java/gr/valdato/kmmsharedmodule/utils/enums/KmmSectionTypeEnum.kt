/*
 * Maps section type strings to enum constants, recognising only the exact literals listed in
 * getType and returning null for anything else.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmSectionTypeEnum{
    Banners,
    Contests,
    Promo,
    Offers,
    NewShops,
    Daas,
    RecentOrders,
    PopularBrands,
    PromotedShops,
    MiniBanners,
    DiscoverFilters,
    HappyHour,
    /**
     * The semicolon closes the entry list so the companion object can follow.
     */
    ;
    companion object {
        /**
         * Unrecognised or differently cased types return null, which lets callers drop sections
         * they cannot render.
         */
        fun getType(type: String): KmmSectionTypeEnum? {
            // Each literal is its constant's name with a lowercase first letter, so "newShops"
            // gives NewShops; a new constant needs its own branch here.
            return when (type) {
                "banners" -> Banners
                "contests" -> Contests
                "promo" -> Promo
                "offers" -> Offers
                "newShops" -> NewShops
                "daas" -> Daas
                "recentOrders" -> RecentOrders
                "miniBanners" -> MiniBanners
                "popularBrands" -> PopularBrands
                "promotedShops" -> PromotedShops
                "discoverFilters" -> DiscoverFilters
                "happyHour" -> HappyHour
                else -> null
            }
        }
    }
}
