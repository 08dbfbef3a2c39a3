/*
 * Gathers constant preference key names in one object; each value is the literal key text, mixing
 * upper-case and camelCase spellings, so editing one changes the key it names.
 */
package gr.valdato.kmmsharedmodule.utils

object KmmSharedPreferencesUtil {
    const val SELECTED_LANGUAGE_CODE = "SELECTED_LANGUAGE_CODE"
    const val PREVIOUSLY_USED_LANGUAGE_JSON = "PREVIOUSLY_USED_LANGUAGE_JSON"
    const val LAST_LANGUAGE_TIMESTAMP_USED = "LAST_LANGUAGE_TIMESTAMP_USED"
    const val SELECTED_PAYMENT_METHOD = "selectedPaymentMethod"
    const val SELECTED_CARD_PAN = "selectedCardPan"
    const val ONBOARDING_WHATS_NEW_DISPLAYED = "ONBOARDING_WHATS_NEW_DISPLAYED"
    const val HAS_SEEN_BAF_IN_ORDER_ACCEPTANCE = "hasSeenBafInOrderAcceptance"
    const val LAST_SEEN_ORDERS_NOTIFICATION = "lastSeenOrdersNotification"
}
