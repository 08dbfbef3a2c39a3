/*
 * Defines the sort options, each with a string key, and maps the shared module's
 * FiltersSortingEnum onto them through the indexing operator.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum

enum class FiltersSortingInfoEnum(val key: String) {

    SEARCH("search"),
    DEFAULT("default"),
    DEFAULT_FOR_CUISINE("defaultForCuisine"),
    RATINGS("ratings"),
    MINIMUM_ORDER("minimumOrder"),
    DELIVERY_TIME("deliveryTime");
    
    companion object {
        /**
         * Recommended maps to DEFAULT, so SEARCH and DEFAULT_FOR_CUISINE are never returned here.
         */
        operator fun get(type: FiltersSortingEnum) = when (type) {
            FiltersSortingEnum.Recommended -> DEFAULT
            FiltersSortingEnum.Rating -> RATINGS
            FiltersSortingEnum.MinimumOrderPrice -> MINIMUM_ORDER
            FiltersSortingEnum.DeliveryTime -> DELIVERY_TIME
        }
    }
}
