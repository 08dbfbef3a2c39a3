package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

// Holds the string resource handles of the shared module.
actual object MR {
    /**
     * This object name must stay lowercase "strings" because an actual declaration has to match
     * its expect counterpart by name. Renaming it here alone fails compilation.
     */
    actual object strings {
        /**
         * This is created once, when the strings object is first initialized on the JVM. It is
         * held privately, so no caller outside this object can reach it.
         */
        private val __platformDetails = ResourcePlatformDetails()

        /**
         * Each entry wraps an Android resource id from the generated R class. The argument must
         * name a key that exists in R.string. If a key is removed or renamed in the resource
         * files, this line stops compiling rather than failing at runtime.
         */
        private val app_name_uppercase = StringResource(R.string.app_name_uppercase)
        private val generalFailureError = StringResource(R.string.generalFailureError)
        private val error_msg_missing_order_details = StringResource(R.string.error_msg_missing_order_details)
        private val error_msg_no_internet = StringResource(R.string.error_msg_no_internet)
        private val ok_text = StringResource(R.string.ok_text)
        private val close_text = StringResource(R.string.close_text)
        private val no_string_text = StringResource(R.string.no_string_text)
        private val yes_string_text = StringResource(R.string.yes_string_text)
        private val you_have = StringResource(R.string.you_have)
        private val you_get_discount = StringResource(R.string.you_get_discount)
        private val later = StringResource(R.string.later)
        private val verify_sm_card = StringResource(R.string.verify_sm_card)
        private val apply_button = StringResource(R.string.apply_button)
        private val continue_button = StringResource(R.string.continue_button)
        private val redeem_action = StringResource(R.string.redeem_action)
        private val return_button_title = StringResource(R.string.return_button_title)
        private val you_win_text = StringResource(R.string.you_win_text)
        private val from_campaign = StringResource(R.string.from_campaign)
        private val from_shop = StringResource(R.string.from_shop)
        private val the_points_that_you_win_text = StringResource(R.string.the_points_that_you_win_text)
        private val for_your_order_campaign = StringResource(R.string.for_your_order_campaign)
        private val for_your_order_shop = StringResource(R.string.for_your_order_shop)
        private val tell_us_your_opinion = StringResource(R.string.tell_us_your_opinion)
        /**
         * The millions and thousands entries are two separate resources. Each key must stay
         * present in R.string for this line to compile.
         */
        private val simplified_big_number_millions = StringResource(R.string.simplified_big_number_millions)
        private val simplified_big_number_thousands = StringResource(R.string.simplified_big_number_thousands)
        /**
         * The identifier must equal the resource key character for character, because the val name
         * and the R.string reference are written out separately. Editing one without the other
         * leaves the two out of step.
         */
        private val multiplier_place_holder = StringResource(R.string.multiplier_place_holder)
        /**
         * The spelling plus_points_lace_holder is the exact resource key. Correcting it here
         * without also renaming the key in the resource files breaks the R.string reference.
         */
        private val plus_points_lace_holder = StringResource(R.string.plus_points_lace_holder)
        private val and_symbol = StringResource(R.string.and_symbol)
        private val with_lowercase = StringResource(R.string.with_lowercase)
        private val plus_symbol = StringResource(R.string.plus_symbol)
        private val minus_symbol = StringResource(R.string.minus_symbol)
        private val multiplier_symbol = StringResource(R.string.multiplier_symbol)
        private val invoice_text = StringResource(R.string.invoice_text)
        private val afm_hint = StringResource(R.string.afm_hint)
        private val doy_hint = StringResource(R.string.doy_hint)
        private val address_hint = StringResource(R.string.address_hint)
        private val address_no_hint = StringResource(R.string.address_no_hint)
        private val address_region_hint = StringResource(R.string.address_region_hint)
        private val address_city_hint = StringResource(R.string.address_city_hint)
        private val address_zipcode_hint = StringResource(R.string.address_zipcode_hint)
        private val company_phone_hint = StringResource(R.string.company_phone_hint)
        private val company_activity_hint = StringResource(R.string.company_activity_hint)
        private val company_name_hint = StringResource(R.string.company_name_hint)
        private val confirm_title = StringResource(R.string.confirm_title)
        private val the_input_is_not_valid = StringResource(R.string.the_input_is_not_valid)
        /**
         * The spelling the_input_hase_special_chars is the exact resource key. It has to stay in
         * step with the resource files in the same way.
         */
        private val the_input_hase_special_chars = StringResource(R.string.the_input_hase_special_chars)
        private val my_string = StringResource(R.string.my_string)
        private val general_error = StringResource(R.string.general_error)
        private val coupons_active_until = StringResource(R.string.coupons_active_until)
        private val coupons_redeemed = StringResource(R.string.coupons_redeemed)
        private val coupons_expired = StringResource(R.string.coupons_expired)
        private val coupons_terms_of_use = StringResource(R.string.coupons_terms_of_use)
        private val points = StringResource(R.string.points)
        private val discount = StringResource(R.string.discount)
        private val dont_forget_title = StringResource(R.string.dont_forget_title)
        private val coupon_min_price_msg = StringResource(R.string.coupon_min_price_msg)
        private val added_coupon_found_but_not_available = StringResource(R.string.added_coupon_found_but_not_available)
        private val added_coupon_not_found = StringResource(R.string.added_coupon_not_found)
        private val coupon_wallet_already_exists = StringResource(R.string.coupon_wallet_already_exists)
        private val coupon_do_not_recognized = StringResource(R.string.coupon_do_not_recognized)
        private val coupon_info_bottom_sheet_title = StringResource(R.string.coupon_info_bottom_sheet_title)
        private val coupon_info_loyalty_cta_title = StringResource(R.string.coupon_info_loyalty_cta_title)
        private val coupon_apply = StringResource(R.string.coupon_apply)
        private val coupon_the_code_is = StringResource(R.string.coupon_the_code_is)
        private val coupon_last_redemption = StringResource(R.string.coupon_last_redemption)
        private val coupon_remaining_value = StringResource(R.string.coupon_remaining_value)
        private val coupon_no_expiration_date = StringResource(R.string.coupon_no_expiration_date)
        private val coupon_code_in_view = StringResource(R.string.coupon_code_in_view)
        private val checkout_coupon_valid_dummy = StringResource(R.string.checkout_coupon_valid_dummy)
        private val checkout_coupon_personalised_loyalty_valid = StringResource(R.string.checkout_coupon_personalised_loyalty_valid)
        private val checkout_coupon_amount_valid = StringResource(R.string.checkout_coupon_amount_valid)
        private val checkout_coupon_valid_general = StringResource(R.string.checkout_coupon_valid_general)
        /**
         * The hours/hour and minutes/minute pairs are kept as four separate resources. Nothing in
         * this object chooses between the singular and plural forms.
         */
        private val coupon_remaining_time_in_hours = StringResource(R.string.coupon_remaining_time_in_hours)
        private val coupon_remaining_time_in_hour = StringResource(R.string.coupon_remaining_time_in_hour)
        private val coupon_remaining_time_in_minutes = StringResource(R.string.coupon_remaining_time_in_minutes)
        private val coupon_remaining_time_in_minute = StringResource(R.string.coupon_remaining_time_in_minute)
        private val order_history_cart_item_text = StringResource(R.string.order_history_cart_item_text)
        private val order_status_title = StringResource(R.string.order_status_title)
        private val box_your_rating_text = StringResource(R.string.box_your_rating_text)
        private val box_order_est_title = StringResource(R.string.box_order_est_title)
        private val box_order_notification_msg = StringResource(R.string.box_order_notification_msg)
        private val box_order_notification_title = StringResource(R.string.box_order_notification_title)
        private val box_order_notification_subtitle = StringResource(R.string.box_order_notification_subtitle)
        private val box_order_takeaway_title = StringResource(R.string.box_order_takeaway_title)
        private val box_order_accepted_title = StringResource(R.string.box_order_accepted_title)
        private val box_order_is_being_prepared = StringResource(R.string.box_order_is_being_prepared)
        private val box_daas_order_driver_to_shop = StringResource(R.string.box_daas_order_driver_to_shop)
        private val box_daas_order_driver_to_shop_main_view = StringResource(R.string.box_daas_order_driver_to_shop_main_view)
        private val box_daas_order_driver_waits_the_order_main_view = StringResource(R.string.box_daas_order_driver_waits_the_order_main_view)
        private val box_daas_order_arrived = StringResource(R.string.box_daas_order_arrived)
        private val box_daas_order_near_to_delivery = StringResource(R.string.box_daas_order_near_to_delivery)
        private val box_daas_order_delivery = StringResource(R.string.box_daas_order_delivery)
        private val box_daas_order_driver_waits_the_order = StringResource(R.string.box_daas_order_driver_waits_the_order)
        private val box_daas_order_tracking_not_started = StringResource(R.string.box_daas_order_tracking_not_started)
        private val box_order_thank_you = StringResource(R.string.box_order_thank_you)
        private val box_order_thank_you_main = StringResource(R.string.box_order_thank_you_main)
        private val box_order_est_title_scheduled = StringResource(R.string.box_order_est_title_scheduled)
        private val box_order_arrived_in = StringResource(R.string.box_order_arrived_in)
        private val order_accepted_scheduled_hour_view = StringResource(R.string.order_accepted_scheduled_hour_view)
        private val order_accepted_about_hour_view = StringResource(R.string.order_accepted_about_hour_view)
        private val order_accepted_not_assigned_hour_view_daas = StringResource(R.string.order_accepted_not_assigned_hour_view_daas)
        private val box_order_soon_title = StringResource(R.string.box_order_soon_title)
        private val order_track = StringResource(R.string.order_track)
        private val box_order_pending_msg = StringResource(R.string.box_order_pending_msg)
        private val box_order_success_title = StringResource(R.string.box_order_success_title)
        private val box_order_delivered_title = StringResource(R.string.box_order_delivered_title)
        private val box_order_error_title = StringResource(R.string.box_order_error_title)
        private val box_order_error_msg = StringResource(R.string.box_order_error_msg)
        private val contact_shop_title = StringResource(R.string.contact_shop_title)
        private val box_contact_us = StringResource(R.string.box_contact_us)
        private val box_order_error_title_delivery_not_found = StringResource(R.string.box_order_error_title_delivery_not_found)
        private val box_order_money_back_msg = StringResource(R.string.box_order_money_back_msg)
        private val box_order_money_release_msg = StringResource(R.string.box_order_money_release_msg)
        private val box_checkout_contact_phone = StringResource(R.string.box_checkout_contact_phone)
        /**
         * This entry and takeaway_time_label_placeholder on line 203 are distinct resources with
         * distinct keys. Merging them means removing one key from both R.string and this object.
         */
        private val takeaway_time_label_placeholder_greek = StringResource(R.string.takeaway_time_label_placeholder_greek)
        private val delivery_label_placeholder = StringResource(R.string.delivery_label_placeholder)
        private val box_order_rating_title = StringResource(R.string.box_order_rating_title)
        private val box_order_rating_subtitle = StringResource(R.string.box_order_rating_subtitle)
        /**
         * The payment_* labels, the plain *_label entries and the *_order_status variants are all
         * independent resources. Changing the text of one does not affect the others.
         */
        private val payment_cash_label = StringResource(R.string.payment_cash_label)
        private val payment_cash_pos_label = StringResource(R.string.payment_cash_pos_label)
        private val card_label = StringResource(R.string.card_label)
        private val cash_label = StringResource(R.string.cash_label)
        private val cash_pos_label = StringResource(R.string.cash_pos_label)
        private val card_label_order_status = StringResource(R.string.card_label_order_status)
        private val cash_label_order_status = StringResource(R.string.cash_label_order_status)
        private val edenred_login_title = StringResource(R.string.edenred_login_title)
        private val edenred_login_error_msg = StringResource(R.string.edenred_login_error_msg)
        private val not_available_payment_type_desc = StringResource(R.string.not_available_payment_type_desc)
        private val not_enough_balance_desc = StringResource(R.string.not_enough_balance_desc)
        private val deals_for_you_discount_msg = StringResource(R.string.deals_for_you_discount_msg)
        private val shop_phone_title = StringResource(R.string.shop_phone_title)
        private val shop_phone_title_daas = StringResource(R.string.shop_phone_title_daas)
        private val with_order_you_won = StringResource(R.string.with_order_you_won)
        private val plus_points = StringResource(R.string.plus_points)
        private val multiplier_points = StringResource(R.string.multiplier_points)
        private val sm_card_order_status = StringResource(R.string.sm_card_order_status)
        private val sm_card_created = StringResource(R.string.sm_card_created)
        private val you_can_see = StringResource(R.string.you_can_see)
        private val here = StringResource(R.string.here)
        private val box_today_label = StringResource(R.string.box_today_label)
        private val box_tomorrow_label = StringResource(R.string.box_tomorrow_label)
        private val points_from_shop = StringResource(R.string.points_from_shop)
        private val directions = StringResource(R.string.directions)
        private val points_text_badge = StringResource(R.string.points_text_badge)
        private val points_text = StringResource(R.string.points_text)
        private val box_order_loyalty_msg1 = StringResource(R.string.box_order_loyalty_msg1)
        private val box_loyalty_points_label = StringResource(R.string.box_loyalty_points_label)
        private val loyalty_breakdown_text = StringResource(R.string.loyalty_breakdown_text)
        private val price_breakdown_info_label = StringResource(R.string.price_breakdown_info_label)
        private val expired_card_title = StringResource(R.string.expired_card_title)
        private val expired_card_description = StringResource(R.string.expired_card_description)
        private val choose_different_payment_method = StringResource(R.string.choose_different_payment_method)
        private val delivery_tip_label = StringResource(R.string.delivery_tip_label)
        private val environmental_fee_label = StringResource(R.string.environmental_fee_label)
        private val service_fee_label = StringResource(R.string.service_fee_label)
        private val from_discount_you_win_label = StringResource(R.string.from_discount_you_win_label)
        private val cart_price_difference_for_delivery = StringResource(R.string.cart_price_difference_for_delivery)
        private val cart_price_difference_for_free_delivery = StringResource(R.string.cart_price_difference_for_free_delivery)
        private val delivery_fee_range_in_shop = StringResource(R.string.delivery_fee_range_in_shop)
        private val delivery_fee_range_out_shop = StringResource(R.string.delivery_fee_range_out_shop)
        private val delivery_fee_shop_info = StringResource(R.string.delivery_fee_shop_info)
        private val delivery_fee_shop_info_row = StringResource(R.string.delivery_fee_shop_info_row)
        private val delivery_fee_shop_info_row_without_min_price = StringResource(R.string.delivery_fee_shop_info_row_without_min_price)
        private val delivery_fee_shop_info_row_free = StringResource(R.string.delivery_fee_shop_info_row_free)
        private val daas_delivery_by_box = StringResource(R.string.daas_delivery_by_box)
        private val custom_amount_element_default_text = StringResource(R.string.custom_amount_element_default_text)
        private val price_difference = StringResource(R.string.price_difference)
        private val price_difference_description = StringResource(R.string.price_difference_description)
        private val box_checkout_title = StringResource(R.string.box_checkout_title)
        private val create_invoice = StringResource(R.string.create_invoice)
        private val mb_info_text_checkout = StringResource(R.string.mb_info_text_checkout)
        private val mb_info_msg_checkout = StringResource(R.string.mb_info_msg_checkout)
        private val box_checkout_comment = StringResource(R.string.box_checkout_comment)
        private val box_checkout_comment_hint = StringResource(R.string.box_checkout_comment_hint)
        private val sm_bags_text = StringResource(R.string.sm_bags_text)
        private val change_unavailable_products = StringResource(R.string.change_unavailable_products)
        private val choose_replacement_method = StringResource(R.string.choose_replacement_method)
        private val replacement_description = StringResource(R.string.replacement_description)
        private val replacement_phone_description = StringResource(R.string.replacement_phone_description)
        private val replacement_phone_title = StringResource(R.string.replacement_phone_title)
        private val smart_replacement_description = StringResource(R.string.smart_replacement_description)
        private val smart_replacement_title = StringResource(R.string.smart_replacement_title)
        private val no_replacement_description = StringResource(R.string.no_replacement_description)
        private val no_replacement_title = StringResource(R.string.no_replacement_title)
        private val contact_phone_hint = StringResource(R.string.contact_phone_hint)
        private val phone_contact_is_mandatory_error = StringResource(R.string.phone_contact_is_mandatory_error)
        private val phone_contact_not_valid = StringResource(R.string.phone_contact_not_valid)
        private val tip_bottom_sheet_description = StringResource(R.string.tip_bottom_sheet_description)
        private val select = StringResource(R.string.select)
        private val box_cart_placeholder = StringResource(R.string.box_cart_placeholder)
        private val not_eligible_address_other_stores = StringResource(R.string.not_eligible_address_other_stores)
        private val takeaway_time_label_placeholder = StringResource(R.string.takeaway_time_label_placeholder)
        private val takeaway_order_status_label = StringResource(R.string.takeaway_order_status_label)
        /**
         * delivery and delivery_greek are separate keys. Each resolves through the normal Android
         * resource lookup for the current configuration.
         */
        private val delivery = StringResource(R.string.delivery)
        private val delivery_greek = StringResource(R.string.delivery_greek)
        private val delivery_time_label_placeholder = StringResource(R.string.delivery_time_label_placeholder)
        private val date_and_time_title = StringResource(R.string.date_and_time_title)
        private val sooner_time_slot = StringResource(R.string.sooner_time_slot)
        private val delivery_asap_radio_text = StringResource(R.string.delivery_asap_radio_text)
        private val delivery_schedule_radio_text = StringResource(R.string.delivery_schedule_radio_text)
        private val sooner_label_text = StringResource(R.string.sooner_label_text)
        private val box_checkout_delivery = StringResource(R.string.box_checkout_delivery)
        private val prefill_coupon_title_success = StringResource(R.string.prefill_coupon_title_success)
        private val points_with_coupon_redemption_alert = StringResource(R.string.points_with_coupon_redemption_alert)
        private val points_with_coupon_redemption_before_order_alert = StringResource(R.string.points_with_coupon_redemption_before_order_alert)
        private val auto_prefill_coupon_message_success = StringResource(R.string.auto_prefill_coupon_message_success)
        private val address_not_supported_by_shop = StringResource(R.string.address_not_supported_by_shop)
        private val change_address_button = StringResource(R.string.change_address_button)
        private val box_minimum_price_title = StringResource(R.string.box_minimum_price_title)
        private val box_minimum_price_description_takeaway = StringResource(R.string.box_minimum_price_description_takeaway)
        private val box_minimum_price_description_delivery = StringResource(R.string.box_minimum_price_description_delivery)
        private val back_to_shop = StringResource(R.string.back_to_shop)
        private val pick_up_the_order_from_shop = StringResource(R.string.pick_up_the_order_from_shop)
        private val back_to_delivery = StringResource(R.string.back_to_delivery)
        private val unavailable_timeslot = StringResource(R.string.unavailable_timeslot)
        private val unavailable_timeslot_description = StringResource(R.string.unavailable_timeslot_description)
        private val back_to_products = StringResource(R.string.back_to_products)
        private val partial_covered_timeslots_title = StringResource(R.string.partial_covered_timeslots_title)
        private val partial_covered_timeslots_msg = StringResource(R.string.partial_covered_timeslots_msg)
        private val continue_to_shop = StringResource(R.string.continue_to_shop)
        private val no_available_timeslots_title = StringResource(R.string.no_available_timeslots_title)
        private val no_available_timeslots_msg = StringResource(R.string.no_available_timeslots_msg)
        private val shop_not_eligible_for_scheduled_orders_title = StringResource(R.string.shop_not_eligible_for_scheduled_orders_title)
        private val shop_not_eligible_for_scheduled_orders_message = StringResource(R.string.shop_not_eligible_for_scheduled_orders_message)
        private val earn_discount_up_to = StringResource(R.string.earn_discount_up_to)
        private val boxaki_header_text = StringResource(R.string.boxaki_header_text)
        private val boxaki_info_text = StringResource(R.string.boxaki_info_text)
        private val box_slider_redeem_label = StringResource(R.string.box_slider_redeem_label)
        /**
         * This entry is a separate key from box_slider_redeem_label. Both must exist in R.string.
         */
        private val box_slider_redeem_label2 = StringResource(R.string.box_slider_redeem_label2)
        private val box_loyalty_points_cart_price_error = StringResource(R.string.box_loyalty_points_cart_price_error)
        private val box_loyalty_points_user_points_error = StringResource(R.string.box_loyalty_points_user_points_error)
        private val box_loyalty_points_non_selected_title = StringResource(R.string.box_loyalty_points_non_selected_title)
        private val box_loyalty_points_selected_title = StringResource(R.string.box_loyalty_points_selected_title)
        private val payment_section_title = StringResource(R.string.payment_section_title)
        private val box_checkout_payment = StringResource(R.string.box_checkout_payment)
        private val box_checkout_payment_title = StringResource(R.string.box_checkout_payment_title)
        /**
         * When appending a new entry, add a matching string to the Android resources first.
         * Otherwise the R.string reference does not resolve.
         */
        private val box_checkout_coupon = StringResource(R.string.box_checkout_coupon)

    }
}
