/*
 * Gives each image slot of the shop, product, banner, checkout and tab screens a string key, kept
 * in nameText.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

/**
 * The constant names don't always match their keys, for example PLACEMENT_IMAGE holds
 * shopPlacementImage, so use nameText rather than name when the key string is needed.
 */
enum class KmmImageKeysEnum (val nameText: String) {
    PLACEMENT_IMAGE("shopPlacementImage"),
    IN_SHOP_PLACEMENT_IMAGE("inShopPlacementImage"),
    CHECKOUT_PAYMENT_BANNER_LOGO("checkoutPaymentBannerLogo"),
    BANNER_LOGO("bannerLogo"),
    CHECKOUT_BANNER_LOGO("checkoutBannerLogo"),
    PRODUCT_DETAILS_IMAGE("productDetailsImage"),
    PRODUCT_INDICATOR("productIndicator"),
    PRODUCT_IMAGE_INDICATOR("productImageIndicator"),
    DRINKS_LIST_LOGO("drinksListLogo"),
    PAYMENT_BANNER_EXTRA_INFO("paymentBannerExtraInfo"),
    PAYMENT_BANNER_LEFT_SIDE("paymentBannerLeftSide"),
    PAYMENT_BANNER_RIGHT_SIDE_BORDER("paymentBannerRightSideBorder"),
    SMALL_CART_SUGGESTION_LOGO("smallCartSuggestionLogo"),
    COMBINED_BANNER_CAMPAIGN_LOGO("combinedBannerCampaignLogo"),
    LowOrderProbabilityTabImage("lowOrderProbabilityTabImage"),
    TabImage("tabImage")
}
