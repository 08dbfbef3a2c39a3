/*
 * Names the keys under which sorting explanation texts are stored. It also maps a chosen sorting
 * option to its key.
 */
package gr.valdato.kmmsharedmodule.logic.discover

enum class FiltersSortingInfoEnum(val key: String) {
    SEARCH("search"),
    DEFAULT("default"),
    DEFAULT_FOR_CUISINE("defaultForCuisine"),
    RATINGS("ratings"),
    MINIMUM_ORDER("minimumOrder"),
    DELIVERY_TIME("deliveryTime");

    companion object {
        /**
         * Recommended maps to DEFAULT. SEARCH and DEFAULT_FOR_CUISINE match no sorting option and
         * are picked in KmmSortingInfoHelper instead. The when is exhaustive, so adding an option
         * forces a new branch here.
         */
        fun get(type: FiltersSortingEnum): FiltersSortingInfoEnum {
            return when(type) {
                FiltersSortingEnum.Recommended -> DEFAULT
                FiltersSortingEnum.Rating -> RATINGS
                FiltersSortingEnum.MinimumOrderPrice -> MINIMUM_ORDER
                FiltersSortingEnum.DeliveryTime -> DELIVERY_TIME
            }

        }

    }

}
