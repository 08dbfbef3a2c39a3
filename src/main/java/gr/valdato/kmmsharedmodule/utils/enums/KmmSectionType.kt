/*
 * Lists section types, each with its text value, and maps incoming text back to a type through
 * getType, which gives null when nothing matches.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmSectionType(val value: String) {
    Banners("banners"),
    Contests("contests"),
    Shops("shops"),
    DiscoverFilters("discoverFilters"),
    GroceriesCuisines("groceriesCuisines"),
    SingleBanner("singleBanner"),
    PendingOrders("pendingOrders"),
    PopularBrands("popularBrands"),
    SearchCTA("searchCTA"),
    ShowAllShopsCTA("showAllShopsCTA"),
    NAVIGATOR("navigator"),
    Coupons("coupons");

    companion object {
        /**
         * The inferred return type is nullable KmmSectionType?, and matching is exact and
         * case-sensitive: "banners" gives Banners but "Banners" gives null.
         */
        fun getType(type: String) = when (type) {
            "banners" -> Banners
            "contests" -> Contests
            "shops" -> Shops
            "discoverFilters" -> DiscoverFilters
            "groceriesCuisines" -> GroceriesCuisines
            "singleBanner" -> SingleBanner
            "pendingOrders" -> PendingOrders
            "popularBrands" -> PopularBrands
            // These branches compare against each constant's value while those above repeat the
            // text as literals; a new constant needs its own branch or it resolves to null.
            NAVIGATOR.value -> NAVIGATOR
            SearchCTA.value -> SearchCTA
            ShowAllShopsCTA.value -> ShowAllShopsCTA
            Coupons.value -> Coupons

            else -> null
        }
    }
}
