package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Holds one StringResource per Android string id, so shared code can name a text without touching
 * R directly. The class itself has no members; all entries sit on the nested strings object.
 */
class MR {
    /**
     * A singleton object, so each StringResource is built once, on first access to strings, and is
     * shared by every caller after that. A name here must match an R.string id, or the file does
     * not compile.
     */
    public object strings {
        /**
         * The order of entries has no meaning. Lookups go by field name, so entries can be added
         * or moved freely as long as the R.string id exists.
         */
        public final val error_msg_no_internet: StringResource = StringResource(R.string.error_msg_no_internet)
        public final val environmental_fee_label: StringResource = StringResource(R.string.environmental_fee_label)
        public final val environmental_fee_cart_text: StringResource = StringResource(R.string.environmental_fee_cart_text)
        /**
         * The tab strings are numbered 1 to 3 with no other link to the tabs they label. Adding a
         * tab means adding a matching discover_search_tab_ entry and string id.
         */
        public final val discover_search_tab_1: StringResource = StringResource(R.string.discover_search_tab_1)
        public final val discover_search_tab_2: StringResource = StringResource(R.string.discover_search_tab_2)
        public final val discover_search_tab_3: StringResource = StringResource(R.string.discover_search_tab_3)
        public final val discover_search_button: StringResource = StringResource(R.string.discover_search_button)
        public final val discover_search_clear: StringResource = StringResource(R.string.discover_search_clear)
        public final val discover_search_history: StringResource = StringResource(R.string.discover_search_history)
        public final val discover_search: StringResource = StringResource(R.string.discover_search)
        public final val discover_cuisine_title: StringResource = StringResource(R.string.discover_cuisine_title)
        public final val discover_groceries_title: StringResource = StringResource(R.string.discover_groceries_title)
        public final val discover_taste_title: StringResource = StringResource(R.string.discover_taste_title)
        public final val discover_quickfilters_title: StringResource = StringResource(R.string.discover_quickfilters_title)
        public final val discover_filter_section_sorting: StringResource = StringResource(R.string.discover_filter_section_sorting)
        public final val error_msg_timeout: StringResource = StringResource(R.string.error_msg_timeout)
        public final val error_msg_connection: StringResource = StringResource(R.string.error_msg_connection)
        public final val error_msg_user_not_found: StringResource = StringResource(R.string.error_msg_user_not_found)
        public final val drink_suggestion_title: StringResource = StringResource(R.string.drink_suggestion_title)
        public final val environmental_fee_description: StringResource = StringResource(R.string.environmental_fee_description)
        public final val expiration_date: StringResource = StringResource(R.string.expiration_date)
        public final val environmental_fee: StringResource = StringResource(R.string.environmental_fee)
        public final val earn_gb_with_order: StringResource = StringResource(R.string.earn_gb_with_order)
        public final val enter_contact_phone: StringResource = StringResource(R.string.enter_contact_phone)
        public final val discount_savings: StringResource = StringResource(R.string.discount_savings)
        public final val enter_code_here: StringResource = StringResource(R.string.enter_code_here)
        public final val earn_discount: StringResource = StringResource(R.string.earn_discount)
        public final val drag_map: StringResource = StringResource(R.string.drag_map)
        public final val enter_address_box: StringResource = StringResource(R.string.enter_address_box)
        public final val download_box_use_code: StringResource = StringResource(R.string.download_box_use_code)
        public final val enter_new_coupon: StringResource = StringResource(R.string.enter_new_coupon)
        public final val earned_discount: StringResource = StringResource(R.string.earned_discount)
        public final val email_link: StringResource = StringResource(R.string.email_link)
        public final val email_verification_contact: StringResource = StringResource(R.string.email_verification_contact)
        public final val email_code_confirmation: StringResource = StringResource(R.string.email_code_confirmation)
        public final val exclusive_for: StringResource = StringResource(R.string.exclusive_for)
        public final val end: StringResource = StringResource(R.string.end)
        public final val entered_contest: StringResource = StringResource(R.string.entered_contest)
        public final val enter_email: StringResource = StringResource(R.string.enter_email)
        public final val earn_with_each_order: StringResource = StringResource(R.string.earn_with_each_order)
        public final val earn_more_prompt: StringResource = StringResource(R.string.earn_more_prompt)
        public final val expired: StringResource = StringResource(R.string.expired)
        public final val exclusive_offer: StringResource = StringResource(R.string.exclusive_offer)
        public final val dont_worry_since_you_have_selected: StringResource = StringResource(R.string.dont_worry_since_you_have_selected)
        public final val doorbell: StringResource = StringResource(R.string.doorbell)
        public final val dont_forget: StringResource = StringResource(R.string.dont_forget)
        public final val every_day_to_help_you: StringResource = StringResource(R.string.every_day_to_help_you)
        /**
         * entries and entry are a singular/plural pair. The choice between them is left to the
         * caller, since nothing here selects by count.
         */
        public final val entries: StringResource = StringResource(R.string.entries)
        public final val entry: StringResource = StringResource(R.string.entry)
        /**
         * The plural and one variants are separate ids rather than one plural resource. The caller
         * picks which one to use from the count. The first and second parts are likewise separate
         * entries, to be joined by the caller.
         */
        public final val empty_selections_products_alert_message_first_plural: StringResource = StringResource(R.string.empty_selections_products_alert_message_first_plural)
        public final val empty_selections_products_alert_message_first_one: StringResource = StringResource(R.string.empty_selections_products_alert_message_first_one)
        public final val empty_selections_products_alert_message_second_plural: StringResource = StringResource(R.string.empty_selections_products_alert_message_second_plural)
        public final val empty_selections_products_alert_message_second_one: StringResource = StringResource(R.string.empty_selections_products_alert_message_second_one)
        public final val downloading_completed: StringResource = StringResource(R.string.downloading_completed)
        public final val email: StringResource = StringResource(R.string.email)
    }
}
