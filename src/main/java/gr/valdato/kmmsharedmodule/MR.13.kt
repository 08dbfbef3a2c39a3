package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Shared-module handle for the platform string table: each property wraps an Android resource id
 * from R, so renaming or deleting a key in the strings resource breaks compilation here rather
 * than failing at runtime.
 */
object MR {
    /**
     * The lowercase object name and snake_case properties mirror the resource keys one to one.
     * Keep each property name identical to its R.string entry so callers can find them by the same
     * key.
     */
    object strings {
        /**
         * Properties are initialized once, when the object is first accessed. StringResource holds
         * only the id, so text is resolved at display time and follows the current locale.
         */
        val ok_text: StringResource = StringResource(R.string.ok_text)
        val no_string_text: StringResource = StringResource(R.string.no_string_text)
        val order_history_cart_item_text: StringResource = StringResource(R.string.order_history_cart_item_text)
        val no_replacement_description: StringResource = StringResource(R.string.no_replacement_description)
        val notifications_empty_title: StringResource = StringResource(R.string.notifications_empty_title)
        val notifications_empty_msg: StringResource = StringResource(R.string.notifications_empty_msg)
        val or_sm_card: StringResource = StringResource(R.string.or_sm_card)
        val no_text: StringResource = StringResource(R.string.no_text)
        val open_shop_btn: StringResource = StringResource(R.string.open_shop_btn)
        val offer_not_inside_price: StringResource = StringResource(R.string.offer_not_inside_price)
        val order_progress: StringResource = StringResource(R.string.order_progress)
        val order_progress_notification: StringResource = StringResource(R.string.order_progress_notification)
        val order_ready_for_pickup: StringResource = StringResource(R.string.order_ready_for_pickup)
        val order_accepted: StringResource = StringResource(R.string.order_accepted)
        val order_preparing: StringResource = StringResource(R.string.order_preparing)
        val order_nearby: StringResource = StringResource(R.string.order_nearby)
        val order_on_way: StringResource = StringResource(R.string.order_on_way)
        val order_not_accepted: StringResource = StringResource(R.string.order_not_accepted)
        val order_cannot_be_served: StringResource = StringResource(R.string.order_cannot_be_served)
        val on_your_with_holder: StringResource = StringResource(R.string.on_your_with_holder)
        val order_cost_calculation: StringResource = StringResource(R.string.order_cost_calculation)
        val notice_card_charge_selected: StringResource = StringResource(R.string.notice_card_charge_selected)
        val order_discount_points: StringResource = StringResource(R.string.order_discount_points)
        val online_payment_points: StringResource = StringResource(R.string.online_payment_points)
        val not_enough_points: StringResource = StringResource(R.string.not_enough_points)
        val order_and_earn: StringResource = StringResource(R.string.order_and_earn)
        val no_results_found: StringResource = StringResource(R.string.no_results_found)
        val ongoing_orders: StringResource = StringResource(R.string.ongoing_orders)
        val ongoing_at_door: StringResource = StringResource(R.string.ongoing_at_door)
        val ongoing_ready_for_pickup: StringResource = StringResource(R.string.ongoing_ready_for_pickup)
        val notifications: StringResource = StringResource(R.string.notifications)
        val no_reviews_for_store: StringResource = StringResource(R.string.no_reviews_for_store)
        val not_active: StringResource = StringResource(R.string.not_active)
        val options: StringResource = StringResource(R.string.options)
        val no_reviews_for_product: StringResource = StringResource(R.string.no_reviews_for_product)
        val order_from_other_stores: StringResource = StringResource(R.string.order_from_other_stores)
        val order_from_store_anyway: StringResource = StringResource(R.string.order_from_store_anyway)
        val not_identified_with_same_number: StringResource = StringResource(R.string.not_identified_with_same_number)
        val no_sms: StringResource = StringResource(R.string.no_sms)
        val order_again: StringResource = StringResource(R.string.order_again)
        val order_now: StringResource = StringResource(R.string.order_now)
        val order_and_win: StringResource = StringResource(R.string.order_and_win)
        val order_something: StringResource = StringResource(R.string.order_something)
        val one_order_with_card: StringResource = StringResource(R.string.one_order_with_card)
        val opens_again_at: StringResource = StringResource(R.string.opens_again_at)
        val opens_again: StringResource = StringResource(R.string.opens_again)
        val no_stores_to_rate: StringResource = StringResource(R.string.no_stores_to_rate)
        val order_arrived_in: StringResource = StringResource(R.string.order_arrived_in)
        val no_service_title: StringResource = StringResource(R.string.no_service_title)
        val no_service_description: StringResource = StringResource(R.string.no_service_description)
        val order_code: StringResource = StringResource(R.string.order_code)
        val order_creation_date: StringResource = StringResource(R.string.order_creation_date)
        val of_the_category: StringResource = StringResource(R.string.of_the_category)
        /**
         * ok, ok_button, ok_label and ok_text are separate keys. Each may carry its own
         * translation, so they are not interchangeable even if their text matches in one language.
         */
        val ok: StringResource = StringResource(R.string.ok)
        val ok_button: StringResource = StringResource(R.string.ok_button)
        val ok_label: StringResource = StringResource(R.string.ok_label)
        /**
         * The _one and _other suffixes split singular and plural wording into two plain resources.
         * Callers must choose between them by count, because neither entry does plural selection
         * itself.
         */
        val order_cart_more_items_one: StringResource = StringResource(R.string.order_cart_more_items_one)
        val order_cart_more_items_other: StringResource = StringResource(R.string.order_cart_more_items_other)
        /**
         * Entries are not kept in alphabetical order, so add new keys wherever convenient. The
         * only rule is that every wrapped id must exist in R.string.
         */
        val not_available_chain_for_address: StringResource = StringResource(R.string.not_available_chain_for_address)
    }
}
