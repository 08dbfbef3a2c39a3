/*
 * Lists five section kinds; declaration order fixes each one's ordinal.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmMyBoxSectionType {
    SUGGESTIONS,
    OTA_SHOP_SECTION,
    RECENT_ORDERS,
    POPULAR_SHOPS,
    SHOP_TAGS
}
