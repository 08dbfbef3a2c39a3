package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

// String resource handles for the app's labels, titles, hints and messages.
object MR {
    /**
     * Nested object is named `strings` in lower case so callers write MR.strings.name. Renaming it
     * breaks every call site.
     */
    object strings {
        /**
         * Each property wraps an id from the generated R class of this package, so every name must
         * exist as a string resource in this module. A missing or renamed resource fails at
         * compile time, not at run time.
         */
        val edenred_label = StringResource(R.string.edenred_label)
        val add_edenred_label = StringResource(R.string.add_edenred_label)
        val add_card_with_save_label = StringResource(R.string.add_card_with_save_label)
        val add_card_without_save_label = StringResource(R.string.add_card_without_save_label)
        val add_payment_type_label = StringResource(R.string.add_payment_type_label)
        val payment_header = StringResource(R.string.payment_header)
        val not_available_payment_type = StringResource(R.string.not_available_payment_type)
        val not_enough_balance = StringResource(R.string.not_enough_balance)
        val select_card_edenred_for_payment_method = StringResource(R.string.select_card_edenred_for_payment_method)
        val eke_card_edenred_warning = StringResource(R.string.eke_card_edenred_warning)
        val select_card_for_payment_method = StringResource(R.string.select_card_for_payment_method)
        val eke_card_warning = StringResource(R.string.eke_card_warning)
        val delivery_tip_edenred_warning = StringResource(R.string.delivery_tip_edenred_warning)
        val delivery_tip_warning_text = StringResource(R.string.delivery_tip_warning_text)
        val checkout_points_prompt_msg = StringResource(R.string.checkout_points_prompt_msg)
        val points_for_your_order = StringResource(R.string.points_for_your_order)
        val points_for_text = StringResource(R.string.points_for_text)
        val box_points_end = StringResource(R.string.box_points_end)
        val box_cart_total = StringResource(R.string.box_cart_total)
        val box_cart_discount = StringResource(R.string.box_cart_discount)
        val box_cart_total_with_discount = StringResource(R.string.box_cart_total_with_discount)
        val environmental_fee_cart_text = StringResource(R.string.environmental_fee_cart_text)
        val delivery_fee_label = StringResource(R.string.delivery_fee_label)
        val delivery_tips_text = StringResource(R.string.delivery_tips_text)
        val box_order_total_with_discount = StringResource(R.string.box_order_total_with_discount)
        val checkout_coupon_input_title = StringResource(R.string.checkout_coupon_input_title)
        val checkout_coupon_info_text = StringResource(R.string.checkout_coupon_info_text)
        val checkout_coupon_empty = StringResource(R.string.checkout_coupon_empty)
        val checkout_coupon_empty_sm = StringResource(R.string.checkout_coupon_empty_sm)
        val checkout_coupon_you_have = StringResource(R.string.checkout_coupon_you_have)
        val checkout_coupon_prompt_msg = StringResource(R.string.checkout_coupon_prompt_msg)
        val coupons_bottom_sheet_title = StringResource(R.string.coupons_bottom_sheet_title)
        val redeem_title = StringResource(R.string.redeem_title)
        val redeem_code_hint = StringResource(R.string.redeem_code_hint)
        /**
         * The part1 and part2 resources are separate entries, so callers must join them in order
         * themselves. Reordering or dropping one changes the text shown.
         */
        val claim_coupon_part1 = StringResource(R.string.claim_coupon_part1)
        val claim_coupon_part2 = StringResource(R.string.claim_coupon_part2)
        val add_new_card = StringResource(R.string.add_new_card)
        val confirm_data = StringResource(R.string.confirm_data)
        val confirm_data_description = StringResource(R.string.confirm_data_description)
        val card_number = StringResource(R.string.card_number)
        val card_points_selection_title = StringResource(R.string.card_points_selection_title)
        val card_date_of_birth = StringResource(R.string.card_date_of_birth)
        val card_expiration_date = StringResource(R.string.card_expiration_date)
        val card_pan = StringResource(R.string.card_pan)
        val card_number_lower_case = StringResource(R.string.card_number_lower_case)
        val bank_points_selection_title = StringResource(R.string.bank_points_selection_title)
        val bank_points_title_without_image = StringResource(R.string.bank_points_title_without_image)
        val bank_points_selection_sub_title = StringResource(R.string.bank_points_selection_sub_title)
        val bank_points_redeem_selection_sub_text = StringResource(R.string.bank_points_redeem_selection_sub_text)
        val bank_points_redeemed_text = StringResource(R.string.bank_points_redeemed_text)
        val card_points_selection_point_error = StringResource(R.string.card_points_selection_point_error)
        val box_slider_tutorial_msg = StringResource(R.string.box_slider_tutorial_msg)
        val do_you_have_sm_card = StringResource(R.string.do_you_have_sm_card)
        val happy_hour_expiration_dialog_description = StringResource(R.string.happy_hour_expiration_dialog_description)
        val happy_hour_expiration_dialog_title = StringResource(R.string.happy_hour_expiration_dialog_title)
        val order_price_smaller_than_discount_alert_message = StringResource(R.string.order_price_smaller_than_discount_alert_message)
        val order_price_smaller_than_discount_alert_title = StringResource(R.string.order_price_smaller_than_discount_alert_title)
        val pending_order = StringResource(R.string.pending_order)
        val pending_order_description = StringResource(R.string.pending_order_description)
        val if_redeem_you_win_sm = StringResource(R.string.if_redeem_you_win_sm)
        val you_redeemed_you_won_sm = StringResource(R.string.you_redeemed_you_won_sm)
        val quit_webview_dialog_title = StringResource(R.string.quit_webview_dialog_title)
        val quit_webview_dialog_message = StringResource(R.string.quit_webview_dialog_message)
        val webview_payment_error_title = StringResource(R.string.webview_payment_error_title)
        val webview_payment_error_message = StringResource(R.string.webview_payment_error_message)
        val last_week_you_won = StringResource(R.string.last_week_you_won)
        val yes_i_want = StringResource(R.string.yes_i_want)
        val no_i_do_not_want = StringResource(R.string.no_i_do_not_want)
        val see_in_detail = StringResource(R.string.see_in_detail)
        val available_soon = StringResource(R.string.available_soon)
        val force_update_message = StringResource(R.string.force_update_message)
        val force_update_update_text = StringResource(R.string.force_update_update_text)
        val force_update_skip_text = StringResource(R.string.force_update_skip_text)
        val welcome_to_box = StringResource(R.string.welcome_to_box)
        val from_box = StringResource(R.string.from_box)
        val set_tastes_enough_choices_label = StringResource(R.string.set_tastes_enough_choices_label)
        val app_name_label = StringResource(R.string.app_name_label)
        val first_free_product_description = StringResource(R.string.first_free_product_description)
        val new_placeholder = StringResource(R.string.new_placeholder)
        val diet = StringResource(R.string.diet)
        val first_free_many_product_description = StringResource(R.string.first_free_many_product_description)
        val up_to_additional_materials = StringResource(R.string.up_to_additional_materials)
        /**
         * This is a second resource with the same base name; choose it explicitly where the text
         * needs parentheses.
         */
        val up_to_additional_materials_with_parentheses = StringResource(R.string.up_to_additional_materials_with_parentheses)
        val first_x_is_free = StringResource(R.string.first_x_is_free)
        val first_is_free = StringResource(R.string.first_is_free)
        val title_home = StringResource(R.string.title_home)
        val title_main = StringResource(R.string.title_main)
        val title_discover = StringResource(R.string.title_discover)
        val title_food_discover = StringResource(R.string.title_food_discover)
        val title_groceries_discover = StringResource(R.string.title_groceries_discover)
        val title_orders = StringResource(R.string.title_orders)
        val title_profile = StringResource(R.string.title_profile)
        val sure_text = StringResource(R.string.sure_text)
        /**
         * A single-symbol string is kept as a resource so its text can differ per locale, instead
         * of being a literal at each call site.
         */
        val hyphen = StringResource(R.string.hyphen)
        /**
         * The unit symbol is a resource, so callers append or format it themselves; the number is
         * not part of this string.
         */
        val minutes_symbol = StringResource(R.string.minutes_symbol)
        val show_less = StringResource(R.string.show_less)
        val show_more = StringResource(R.string.show_more)
        val select_address = StringResource(R.string.select_address)
        val cancel_text = StringResource(R.string.cancel_text)
        val suggestion_header_label = StringResource(R.string.suggestion_header_label)
        val all_title_label = StringResource(R.string.all_title_label)
        val all_orders_title_label = StringResource(R.string.all_orders_title_label)
        val recent_orders_header_label = StringResource(R.string.recent_orders_header_label)
        val popular_shops_header_label = StringResource(R.string.popular_shops_header_label)
        val supermarkets_header_label = StringResource(R.string.supermarkets_header_label)
        val all_filters_label = StringResource(R.string.all_filters_label)
        val all_filters_header_label = StringResource(R.string.all_filters_header_label)
        /**
         * The double underscore is part of the resource name and must match the resource exactly;
         * a single underscore would not compile.
         */
        val shortcut__header_label = StringResource(R.string.shortcut__header_label)
        val order_and_get_rewards_label = StringResource(R.string.order_and_get_rewards_label)
        val euros_from_rewards_label = StringResource(R.string.euros_from_rewards_label)
        val rewards_shortcut_label = StringResource(R.string.rewards_shortcut_label)
        val offers_shortcut_label = StringResource(R.string.offers_shortcut_label)
        val discover_shortcut_label = StringResource(R.string.discover_shortcut_label)
        val top_shops_shortcut_label = StringResource(R.string.top_shops_shortcut_label)
        val new_shops_shortcut_label = StringResource(R.string.new_shops_shortcut_label)
        val friend_suggestions_header_label = StringResource(R.string.friend_suggestions_header_label)
        val whats_new_instruction_title = StringResource(R.string.whats_new_instruction_title)
        val login_prompt_have_account = StringResource(R.string.login_prompt_have_account)
        val login_prompt_login = StringResource(R.string.login_prompt_login)
        /**
         * The page numbers in these names are part of the resource names; adding a page means
         * adding both a title and an instructions resource.
         */
        val whats_new_page1_title = StringResource(R.string.whats_new_page1_title)
        val whats_new_page1_instructions = StringResource(R.string.whats_new_page1_instructions)
        val whats_new_page2_title = StringResource(R.string.whats_new_page2_title)
        val whats_new_page2_instructions = StringResource(R.string.whats_new_page2_instructions)
        val whats_new_page3_title = StringResource(R.string.whats_new_page3_title)
        val whats_new_page3_instructions = StringResource(R.string.whats_new_page3_instructions)
        val referral_code_hint = StringResource(R.string.referral_code_hint)
        val referral_congrats_text = StringResource(R.string.referral_congrats_text)
        val referral_earn_info = StringResource(R.string.referral_earn_info)
        /**
         * Two numbered resources; callers choose which one to show, and this object does not tie
         * them together.
         */
        val referral_referral1 = StringResource(R.string.referral_referral1)
        val referral_referral2 = StringResource(R.string.referral_referral2)
        val referral_start_v2 = StringResource(R.string.referral_start_v2)
        val referral_start_flow = StringResource(R.string.referral_start_flow)
        val onb_start_title = StringResource(R.string.onb_start_title)
        val referral_tip_valid = StringResource(R.string.referral_tip_valid)
        val referral_tip_invalid = StringResource(R.string.referral_tip_invalid)
        val set_tastes_title = StringResource(R.string.set_tastes_title)
        val set_tastes_i_like = StringResource(R.string.set_tastes_i_like)
        val set_tastes_i_like_more = StringResource(R.string.set_tastes_i_like_more)
        val set_quickfilters = StringResource(R.string.set_quickfilters)
        /**
         * The property keeps the resource's spelling as it stands. Changing one side alone breaks
         * the build.
         */
        val set_testes_brands_title = StringResource(R.string.set_testes_brands_title)
        val set_tastes_page_title = StringResource(R.string.set_tastes_page_title)
        val box_connect_label1 = StringResource(R.string.box_connect_label1)
        val box_connect_label2 = StringResource(R.string.box_connect_label2)
        val address_details_title = StringResource(R.string.address_details_title)
        val address_details_instructions = StringResource(R.string.address_details_instructions)
        val button_edit = StringResource(R.string.button_edit)
        val hint_streetName = StringResource(R.string.hint_streetName)
        val hint_streetNumber = StringResource(R.string.hint_streetNumber)
        val hint_locality = StringResource(R.string.hint_locality)
        val hint_postalCode = StringResource(R.string.hint_postalCode)
        val hint_floor = StringResource(R.string.hint_floor)
        val hint_bell = StringResource(R.string.hint_bell)
        val hint_comments = StringResource(R.string.hint_comments)
        val hint_comments_detailed = StringResource(R.string.hint_comments_detailed)
        val address_save_as_label = StringResource(R.string.address_save_as_label)
        /**
         * The three address type labels are separate resources; any code that maps a type to a
         * label needs all three kept in step.
         */
        val address_type_home = StringResource(R.string.address_type_home)
        val address_type_work = StringResource(R.string.address_type_work)
        val address_type_other = StringResource(R.string.address_type_other)
        val button_save = StringResource(R.string.button_save)
        val button_delete_address = StringResource(R.string.button_delete_address)
        val my_addresses_subtitle = StringResource(R.string.my_addresses_subtitle)
        val add_address = StringResource(R.string.add_address)
        val address_empty_state_title = StringResource(R.string.address_empty_state_title)
        val address_empty_state_subtitle = StringResource(R.string.address_empty_state_subtitle)
        val box_welcome_text = StringResource(R.string.box_welcome_text)
        val logout_text = StringResource(R.string.logout_text)
        val your_location_title = StringResource(R.string.your_location_title)
        val address_confirmation_message = StringResource(R.string.address_confirmation_message)
        val address_not_full_simple = StringResource(R.string.address_not_full_simple)
        val address_not_full_locality = StringResource(R.string.address_not_full_locality)
        val address_not_full_title = StringResource(R.string.address_not_full_title)
        val address_not_full_street = StringResource(R.string.address_not_full_street)
        val address_not_full_postalcode = StringResource(R.string.address_not_full_postalcode)
        val get_location_help_text = StringResource(R.string.get_location_help_text)
        val help_hint_nogps = StringResource(R.string.help_hint_nogps)
        val takeaway_filter_label = StringResource(R.string.takeaway_filter_label)
        val order_type_title = StringResource(R.string.order_type_title)
        val i_will_take_the_order = StringResource(R.string.i_will_take_the_order)
        /**
         * The error title and message resources are paired per delivery type; adding a type needs
         * both entries.
         */
        val delivery_type_delivery_error_title = StringResource(R.string.delivery_type_delivery_error_title)
        val delivery_type_delivery_error_message = StringResource(R.string.delivery_type_delivery_error_message)
        val delivery_type_takeaway_error_title = StringResource(R.string.delivery_type_takeaway_error_title)
        val delivery_type_takeaway_error_message = StringResource(R.string.delivery_type_takeaway_error_message)
        val shop_info_left_page_title = StringResource(R.string.shop_info_left_page_title)
        val shop_info_right_page_title = StringResource(R.string.shop_info_right_page_title)
        val payment_method_label = StringResource(R.string.payment_method_label)
        val shop_info_rating_title = StringResource(R.string.shop_info_rating_title)
        val shop_delay_minutes_info = StringResource(R.string.shop_delay_minutes_info)
        val shop_delay_increased_load = StringResource(R.string.shop_delay_increased_load)
        val shop_delay_timeslot_info = StringResource(R.string.shop_delay_timeslot_info)
        val delivery_time_label = StringResource(R.string.delivery_time_label)
        val min_order_label = StringResource(R.string.min_order_label)
        val minimum_delivery_price = StringResource(R.string.minimum_delivery_price)
        val delivery_estimation_time = StringResource(R.string.delivery_estimation_time)
        val delivery_label = StringResource(R.string.delivery_label)
        val shop_open_hours = StringResource(R.string.shop_open_hours)
        val shop_phone_info = StringResource(R.string.shop_phone_info)
        val box_add_new_address = StringResource(R.string.box_add_new_address)
        val box_add_new_product = StringResource(R.string.box_add_new_product)
        val choose_address_label = StringResource(R.string.choose_address_label)
        val box_add_address = StringResource(R.string.box_add_address)
        val choose_address_prompt_label = StringResource(R.string.choose_address_prompt_label)
        val choose_address_prompt_label_manage = StringResource(R.string.choose_address_prompt_label_manage)
        val get_location_hint = StringResource(R.string.get_location_hint)
        val menu_personal_details = StringResource(R.string.menu_personal_details)
        val menu_contact_details = StringResource(R.string.menu_contact_details)
        val menu_addresses = StringResource(R.string.menu_addresses)
        val menu_cards = StringResource(R.string.menu_cards)
        val menu_sm_cards = StringResource(R.string.menu_sm_cards)
        val menu_gift_cards = StringResource(R.string.menu_gift_cards)
        val menu_tastes = StringResource(R.string.menu_tastes)
        val menu_notifications = StringResource(R.string.menu_notifications)
        val menu_invite = StringResource(R.string.menu_invite)
        val menu_contests = StringResource(R.string.menu_contests)
        val menu_rate = StringResource(R.string.menu_rate)
        val menu_terms = StringResource(R.string.menu_terms)
        val menu_contact = StringResource(R.string.menu_contact)
        val menu_logout = StringResource(R.string.menu_logout)
        val logout_message = StringResource(R.string.logout_message)
        val box_logout_title = StringResource(R.string.box_logout_title)
        val box_rate_dialog_title = StringResource(R.string.box_rate_dialog_title)
        val box_rate_dialog_high_rate_title = StringResource(R.string.box_rate_dialog_high_rate_title)
        val box_rate_dialog_low_rate_success_title = StringResource(R.string.box_rate_dialog_low_rate_success_title)
        val box_rate_dialog_high_rate_message = StringResource(R.string.box_rate_dialog_high_rate_message)
        val rate_dialog_sure = StringResource(R.string.rate_dialog_sure)
        val box_rate_dialog_low_rate_title = StringResource(R.string.box_rate_dialog_low_rate_title)
        val box_rate_dialog_low_rate_message = StringResource(R.string.box_rate_dialog_low_rate_message)
        val send_button = StringResource(R.string.send_button)
        val bring_a_friend_title = StringResource(R.string.bring_a_friend_title)
        val bring_a_friend_box_message = StringResource(R.string.bring_a_friend_box_message)
        val bring_a_friend_code_title = StringResource(R.string.bring_a_friend_code_title)
        val bring_a_friend_code_title_new = StringResource(R.string.bring_a_friend_code_title_new)
        val bring_a_friend_invite_limit = StringResource(R.string.bring_a_friend_invite_limit)
        val bring_friend_button = StringResource(R.string.bring_friend_button)
        val bring_a_friend_link_title = StringResource(R.string.bring_a_friend_link_title)
        val bring_a_friend_link_description_1 = StringResource(R.string.bring_a_friend_link_description_1)
        val bring_a_friend_link_description_2 = StringResource(R.string.bring_a_friend_link_description_2)
        val bring_a_friend_link_description_new = StringResource(R.string.bring_a_friend_link_description_new)
        val bring_a_friend_link_description_rate = StringResource(R.string.bring_a_friend_link_description_rate)
        val baf_referral_coupon_submit_button_label = StringResource(R.string.baf_referral_coupon_submit_button_label)
        val box_contact_us_title = StringResource(R.string.box_contact_us_title)
        val box_contact_us_social = StringResource(R.string.box_contact_us_social)
        /**
         * These hold display labels only, with no links stored here.
         */
        val facebook = StringResource(R.string.facebook)
        val instagram = StringResource(R.string.instagram)
        val youtube = StringResource(R.string.youtube)
        val tiktok = StringResource(R.string.tiktok)
        val box_contact_us_problem_title = StringResource(R.string.box_contact_us_problem_title)
        val box_contact_us_problem_message = StringResource(R.string.box_contact_us_problem_message)
        /**
         * The value lives in the resource file; this object only holds its id.
         */
        val ote_name_text = StringResource(R.string.ote_name_text)
        val ote_phone = StringResource(R.string.ote_phone)
    }
}
