/*
 * Maps section type strings to constants, returning null rather than a default when nothing
 * matches.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmSectionType(val value: String) {
    Banners("banners"),
    Contests("contests"),
    Shops("shops"),
    DiscoverFilters("discoverFilters"),
    FoodCuisines("foodCuisines"),
    GroceriesCuisines("groceriesCuisines"),
    SingleBanner("singleBanner"),
    PendingOrders("pendingOrders"),
    PopularBrands("popularBrands");

    companion object {
        /**
         * The branches compare string literals that repeat each constant's value, so changing a
         * value also means editing its literal here; e.g. shops gives Shops, Shops gives null,
         * which callers must handle.
         */
        fun getType(type: String): KmmSectionType? {
            return when (type) {
                "banners" -> Banners
                "shops" -> Shops
                "discoverFilters" -> DiscoverFilters
                "contests" -> Contests
                "foodCuisines" -> FoodCuisines
                "groceriesCuisines" -> GroceriesCuisines
                "singleBanner" -> SingleBanner
                "pendingOrders" -> PendingOrders
                "popularBrands" -> PopularBrands
                else -> null
            }
        }
    }
}
