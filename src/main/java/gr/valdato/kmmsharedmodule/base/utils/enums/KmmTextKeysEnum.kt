/*
 * Ties each translated text slot to the string key it is stored under. The key is nameText, not
 * the constant's name, and the two often differ, e.g. CampaignName carries "name".
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

/**
 * Keys used to map values to text from translations
 */
enum class KmmTextKeysEnum(val nameText: String) {
	/**
	 * Every nameText in this enum is distinct, so a reverse lookup by key matches at most one
	 * constant.
	 */
	CampaignShopPlacementTitle("shopPlacementTitle"), CheckoutPaymentBannerTitle("checkoutPaymentBannerTitle"), ReminderTitle("reminderTitle"), CampaignName("name"), TabTitle("tabTitle"), DialogBannerText("dialogBannerText"), CampaignShopPlacementSubtitle("shopPlacementSubtitle"), CartSuggestionTitle("cartSuggestionTitle"), TimerTitle("timerTitle"),
	PromoCheckoutDescription("checkoutDescription"), // Checkout page
	/**
	 * Renaming a constant leaves its key unchanged. Editing a nameText string changes which
	 * translation entry it reads, e.g. PromoMultiplier reads "multiplier".
	 */
	OrderAcceptanceDescription("orderAcceptanceDescription"), CampaignFilterTitle("filterTitle"), PromoMultiplier("multiplier"), ModalHeader("modalHeader"), ModalTitle("modalTitle"), ProductHeader("productDetailsHeader"), CheckoutBannerTitle("checkoutBannerTitle"), SuggestionsListTitle("suggestionsListTitle"), ModalDescription("modalDescription"), ShortTag("shortTag"), LowOrderProbabilityTabTitle("lowOrderProbabilityTabTitle"), LowOrderProbabilityActiveBadge("lowOrderProbabilityActiveBadge"), ModalLowOrderProbabilityDescription("modalLowOrderProbabilityDescription"), LongTag("longTag"), InShopPlacementBannerText("inShopPlacementBannerText"), InShopModalTitle("inShopModalTitle"), InShopModalDescription("inShopModalDescription"),

	ShopPlacementBanner("shopPlacementBanner")
}
