/*
 * Ten section kinds as plain constants, with no values or behaviour attached.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmMyBoxSectionType{
    SEARCH,
    SUGGESTIONS,
    OTA_SHOP_SECTION,
    RECENT_ORDERS,
    POPULAR_SHOPS,
    ALL_SHOPS,
    DISCOVER_FILTERS,
    FOOD_CUISINE,
    GROCERIES_CUISINE,
    SHOP_TAGS
}
