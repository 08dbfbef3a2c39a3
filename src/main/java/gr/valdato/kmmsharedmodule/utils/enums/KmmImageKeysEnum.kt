/*
 * Image-related keys, each carrying a camelCase string in nameText that differs from its Kotlin
 * constant name. The enum defines no lookup from that string back to a constant, so matching has
 * to compare nameText, not name.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmImageKeysEnum(val nameText: String) {

    PLACEMENT_IMAGE(nameText = "shopPlacementImage"),
    IN_SHOP_PLACEMENT_IMAGE (nameText = "inShopPlacementImage"),

    CHECKOUT_PAYMENT_BANNER_LOGO (nameText = "checkoutPaymentBannerLogo"),
    BANNER_LOGO (nameText = "bannerLogo"),
    CHECKOUT_BANNER_LOGO (nameText = "checkoutBannerLogo"),
    PRODUCT_DETAILS_IMAGE(nameText = "productDetailsImage"),
    PRODUCT_INDICATOR(nameText = "productIndicator"),
    PRODUCT_IMAGE_INDICATOR(nameText = "productImageIndicator"),
    DRINKS_LIST_LOGO(nameText = "drinksListLogo"),

    PAYMENT_BANNER_EXTRA_INFO(nameText = "paymentBannerExtraInfo"),
    PAYMENT_BANNER_LEFT_SIDE(nameText = "paymentBannerLeftSide"),
    PAYMENT_BANNER_RIGHT_SIDE_BORDER(nameText = "paymentBannerRightSideBorder"),
    SMALL_CART_SUGGESTION_LOGO(nameText = "smallCartSuggestionLogo"),
    COMBINED_BANNER_CAMPAIGN_LOGO(nameText = "combinedBannerCampaignLogo"),

    /**
     * These two use PascalCase constant names, and their nameText differs only in the first
     * letter's case. A comparison against name therefore fails here as it does for the others.
     */
    LowOrderProbabilityTabImage(nameText = "lowOrderProbabilityTabImage"),
    TabImage(nameText = "tabImage")


}
