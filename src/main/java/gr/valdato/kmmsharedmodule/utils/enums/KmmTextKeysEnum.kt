/*
 * Holds text keys, each constant carrying its exact key string in nameText; most keys are
 * camelCase forms of the constant name.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmTextKeysEnum(val nameText: String) {
    CheckoutPaymentBannerTitle("checkoutPaymentBannerTitle"),
    ReminderTitle("reminderTitle"),
    /**
     * The key here is just "name", not derived from the constant name, so match on nameText rather
     * than the constant.
     */
    CampaignName("name"),
    DialogBannerText("dialogBannerText"),
    TimerTitle("timerTitle"),
    OrderAcceptanceDescription("orderAcceptanceDescription"),
    ModalTitle("modalTitle"),
    /**
     * These two keys stay upper case, unlike the camelCase keys around them.
     */
    HOME_MODAL_HEADER_SHORT("HOME_MODAL_HEADER_SHORT"),
    HOME_MODAL_HEADER_LONG("HOME_MODAL_HEADER_LONG"),
    /**
     * The key differs from the constant name: ProductHeader maps to "productDetailsHeader", just
     * as GroupingBadgeText maps to "groupingBadge".
     */
    ProductHeader("productDetailsHeader"),
    CheckoutBannerTitle("checkoutBannerTitle"),
    ModalDescription("modalDescription"),
    ShortTag("shortTag"),
    LowOrderProbabilityActiveBadge("lowOrderProbabilityActiveBadge"),
    LongTag("longTag"),
    InShopPlacementBannerText("inShopPlacementBannerText"),
    InShopModalTitle("inShopModalTitle"),
    InShopModalDescription("inShopModalDescription"),
    ShopPlacementBanner("shopPlacementBanner"),

    GroupingBadgeText("groupingBadge"),
    CheckoutBannerSubtitle("checkoutBannerSubtitle"),
    SuggestionDescription("suggestionDescription"),
}
