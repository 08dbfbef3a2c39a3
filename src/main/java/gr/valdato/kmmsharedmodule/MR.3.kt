package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

// Nested strings object holding private string resource handles.
object MR {
    /**
     * A Kotlin object is initialized on first access, so touching this object creates every
     * StringResource below in one pass. Each entry only wraps an Android R.string id and reads no
     * text, so the first access costs an allocation per entry, not a resource lookup. Every member
     * is private, so nothing outside this object can reach these handles.
     */
    object strings {
        /**
         * Each property name matches its R.string key exactly. Keep them in sync: if a key is
         * renamed in the resources but not here, the build fails on the R.string reference.
         */
        private val ote_gaty_number = StringResource(R.string.ote_gaty_number)
        private val address_ote = StringResource(R.string.address_ote)
        private val afm_ote = StringResource(R.string.afm_ote)
        private val gemi_ote = StringResource(R.string.gemi_ote)
        private val gati_ote = StringResource(R.string.gati_ote)
        private val terms_tab_first = StringResource(R.string.terms_tab_first)
        private val terms_tab_second = StringResource(R.string.terms_tab_second)
        private val terms_tab_third = StringResource(R.string.terms_tab_third)
        private val terms_and_conditions_title = StringResource(R.string.terms_and_conditions_title)
        private val terms_usage_title = StringResource(R.string.terms_usage_title)
        /**
         * These long declarations are split over two lines only for width. They are built the same
         * way as the one-line entries.
         */
        private val terms_gdpr_agree_profile_text =
            StringResource(R.string.terms_gdpr_agree_profile_text)
        private val terms_gdpr_dont_agree_profile_text =
            StringResource(R.string.terms_gdpr_dont_agree_profile_text)
        private val button_save_options = StringResource(R.string.button_save_options)
        private val button_learn_more = StringResource(R.string.button_learn_more)
        private val button_see_in_detail = StringResource(R.string.button_see_in_detail)
        private val rate_dialog_maybe_later = StringResource(R.string.rate_dialog_maybe_later)
        private val box_schedule_order_time_header =
            StringResource(R.string.box_schedule_order_time_header)
        private val register_form_phone_or_email =
            StringResource(R.string.register_form_phone_or_email)
        private val change_user_details_success =
            StringResource(R.string.change_user_details_success)
        private val insert_recovery_mail_title = StringResource(R.string.insert_recovery_mail_title)
        private val insert_recovery_msisdn_title =
            StringResource(R.string.insert_recovery_msisdn_title)
        private val box_choose_label = StringResource(R.string.box_choose_label)
        /**
         * The single and many variants are two separate string resources, not one Android plurals
         * resource. Whatever code picks between them does the count check itself; the
         * StringResource wrapper does not.
         */
        private val cart_minprice_label_single = StringResource(R.string.cart_minprice_label_single)
        private val cart_minprice_label_many = StringResource(R.string.cart_minprice_label_many)
        private val cart_minprice_for_delivery_label_single =
            StringResource(R.string.cart_minprice_for_delivery_label_single)
        private val cart_minprice_for_delivery_label_many =
            StringResource(R.string.cart_minprice_for_delivery_label_many)
        private val cart_free_delivery = StringResource(R.string.cart_free_delivery)
        private val delete_address_title = StringResource(R.string.delete_address_title)
        private val delete_address_message = StringResource(R.string.delete_address_message)
        private val delete_button = StringResource(R.string.delete_button)
        private val terms_policy_title = StringResource(R.string.terms_policy_title)
        private val box_rate_dialog_low_rate_success_message =
            StringResource(R.string.box_rate_dialog_low_rate_success_message)
        private val discover_search_tab_1 = StringResource(R.string.discover_search_tab_1)
        private val discover_search_tab_2 = StringResource(R.string.discover_search_tab_2)
        private val discover_search_tab_3 = StringResource(R.string.discover_search_tab_3)
        private val discover_search_button = StringResource(R.string.discover_search_button)
        private val discover_search_clear = StringResource(R.string.discover_search_clear)
        private val discover_search_history = StringResource(R.string.discover_search_history)
        private val discover_search = StringResource(R.string.discover_search)
        private val discover_title = StringResource(R.string.discover_title)
        private val discover_hint = StringResource(R.string.discover_hint)
        private val discover_hint_food = StringResource(R.string.discover_hint_food)
        private val discover_hint_groceries = StringResource(R.string.discover_hint_groceries)
        private val discover_cuisine_title = StringResource(R.string.discover_cuisine_title)
        private val discover_groceries_title = StringResource(R.string.discover_groceries_title)
        private val sort_results = StringResource(R.string.sort_results)
        private val discover_taste_title = StringResource(R.string.discover_taste_title)
        private val discover_quickfilters_title = StringResource(R.string.discover_quickfilters_title)
        private val discover_result_title = StringResource(R.string.discover_result_title)
        /**
         * Same split as the cart minimum-price labels: the plain and "_single" keys are separate
         * resources, and nothing here chooses one based on a count.
         */
        private val discover_result_title_single =
            StringResource(R.string.discover_result_title_single)
        private val discover_result_offers_title =
            StringResource(R.string.discover_result_offers_title)
        private val discover_result_offers_title_single =
            StringResource(R.string.discover_result_offers_title_single)
        private val products_search_result_title =
            StringResource(R.string.products_search_result_title)
        private val products_search_result_title_single =
            StringResource(R.string.products_search_result_title_single)
        private val product_search_result_title = StringResource(R.string.product_search_result_title)
        private val filter_view_title = StringResource(R.string.filter_view_title)
        private val filter_sort_rating = StringResource(R.string.filter_sort_rating)
        private val filter_sort_delivery_time = StringResource(R.string.filter_sort_delivery_time)
        private val filter_sort_min_order = StringResource(R.string.filter_sort_min_order)
        private val filter_type_offers = StringResource(R.string.filter_type_offers)
        private val filter_type_dfy = StringResource(R.string.filter_type_dfy)
        private val for_you = StringResource(R.string.for_you)
        private val one_deal_for_you_offer = StringResource(R.string.one_deal_for_you_offer)
        private val filter_type_oneplusone = StringResource(R.string.filter_type_oneplusone)
        private val filter_type_combo = StringResource(R.string.filter_type_combo)
        private val filter_type_boxakia = StringResource(R.string.filter_type_boxakia)
        private val discover_all_filters_title = StringResource(R.string.discover_all_filters_title)
        private val discover_filter_section_sorting =
            StringResource(R.string.discover_filter_section_sorting)
        private val discover_all_cuisines = StringResource(R.string.discover_all_cuisines)
        private val filter_type_exclusives = StringResource(R.string.filter_type_exclusives)
        private val filter_type_top_rated = StringResource(R.string.filter_type_top_rated)
        private val filter_type_new_stores = StringResource(R.string.filter_type_new_stores)
        /**
         * The numeric suffixes (title1, title2, tab_1 to tab_3, tutorial_label_1 to 3) are only
         * part of the key names. Nothing in this object orders or groups them. Any sequence
         * between them exists only where their text is shown.
         */
        private val user_points_title1 = StringResource(R.string.user_points_title1)
        private val user_points_title2 = StringResource(R.string.user_points_title2)
        private val shop_instructions_taste_based =
            StringResource(R.string.shop_instructions_taste_based)
        private val shop_title_taste_based = StringResource(R.string.shop_title_taste_based)
        private val shop_show_taste_profile = StringResource(R.string.shop_show_taste_profile)
        private val shop_title_recent_orders_based =
            StringResource(R.string.shop_title_recent_orders_based)
        private val shop_instructions_recent_orders_based =
            StringResource(R.string.shop_instructions_recent_orders_based)
        /**
         * These four period labels (week, month, six months, year) are independent entries. Adding
         * a new period means adding both a resource key and a matching line here.
         */
        private val recent_orders_this_week = StringResource(R.string.recent_orders_this_week)
        private val recent_orders_this_month = StringResource(R.string.recent_orders_this_month)
        private val recent_orders_this_six_months =
            StringResource(R.string.recent_orders_this_six_months)
        private val recent_orders_this_year = StringResource(R.string.recent_orders_this_year)
        private val set_tastes_title_update = StringResource(R.string.set_tastes_title_update)
        private val set_tastes_thanks_update = StringResource(R.string.set_tastes_thanks_update)
        private val set_tastes_start_update = StringResource(R.string.set_tastes_start_update)
        private val taste_fragment_button_place_holder =
            StringResource(R.string.taste_fragment_button_place_holder)
        private val order_history_title = StringResource(R.string.order_history_title)
        private val order_history_orders_title = StringResource(R.string.order_history_orders_title)
        private val you_have_won_sum_up = StringResource(R.string.you_have_won_sum_up)
        private val order_history_list_scheduled =
            StringResource(R.string.order_history_list_scheduled)
        private val order_history_list_soon = StringResource(R.string.order_history_list_soon)
        private val order_history_list_previous = StringResource(R.string.order_history_list_previous)
        private val order_status_scheduled_title =
            StringResource(R.string.order_status_scheduled_title)
        private val order_status_soon_title = StringResource(R.string.order_status_soon_title)
        private val order_takeaway_status_soon_title =
            StringResource(R.string.order_takeaway_status_soon_title)
        private val order_history_rate_shop_label =
            StringResource(R.string.order_history_rate_shop_label)
        private val order_history_no_orders_title =
            StringResource(R.string.order_history_no_orders_title)
        private val order_history_no_orders_description =
            StringResource(R.string.order_history_no_orders_description)
        private val close = StringResource(R.string.close)
        private val retry_error_label = StringResource(R.string.retry_error_label)
        private val box_default_error_message = StringResource(R.string.box_default_error_message)
        private val error_msg_timeout = StringResource(R.string.error_msg_timeout)
        private val error_msg_connection = StringResource(R.string.error_msg_connection)
        private val error_msg_user_not_found = StringResource(R.string.error_msg_user_not_found)
        private val rating_prompt_title_rate_and_won =
            StringResource(R.string.rating_prompt_title_rate_and_won)
        private val rating_legal_text = StringResource(R.string.rating_legal_text)
        private val rating_prompt_title_points = StringResource(R.string.rating_prompt_title_points)
        private val rating_prompt_delivery_service =
            StringResource(R.string.rating_prompt_delivery_service)
        private val rating_prompt_delivery_service_box =
            StringResource(R.string.rating_prompt_delivery_service_box)
        private val rating_prompt_order = StringResource(R.string.rating_prompt_order)
        private val rating_my_rating = StringResource(R.string.rating_my_rating)
        private val rating_my_rating_pending = StringResource(R.string.rating_my_rating_pending)
        private val rating_shop_title = StringResource(R.string.rating_shop_title)
        private val rating_shop_high_rate_hint =
            StringResource(R.string.rating_shop_high_rate_hint)
        private val rating_shop_low_rate_hint = StringResource(R.string.rating_shop_low_rate_hint)
        /**
         * The success title and the thanks text are separate keys, so each one can be translated
         * and changed on its own.
         */
        private val rating_prompt_success_title1 =
            StringResource(R.string.rating_prompt_success_title1)
        private val rating_prompt_success_thanks =
            StringResource(R.string.rating_prompt_success_thanks)
        private val shop_info_rating_tips_title =
            StringResource(R.string.shop_info_rating_tips_title)
        private val groceries_shop_info_rating_tips_title =
            StringResource(R.string.groceries_shop_info_rating_tips_title)
        private val shop_products_for_category_not_found =
            StringResource(R.string.shop_products_for_category_not_found)
        private val shop_unavailable_products = StringResource(R.string.shop_unavailable_products)
        private val rating_prompt_success_share =
            StringResource(R.string.rating_prompt_success_share)
        private val share_tip_text = StringResource(R.string.share_tip_text)
        private val share_tip_button = StringResource(R.string.share_tip_button)
        private val shop_info_rating_empty_title =
            StringResource(R.string.shop_info_rating_empty_title)
        private val shop_info_rating_empty_title_alt =
            StringResource(R.string.shop_info_rating_empty_title_alt)
        private val shop_info_rating_empty_instructions =
            StringResource(R.string.shop_info_rating_empty_instructions)
        private val box_order_success_msg = StringResource(R.string.box_order_success_msg)
        private val box_order_error_button_title =
            StringResource(R.string.box_order_error_button_title)
        private val box_order_success_daas_merchant_accept =
            StringResource(R.string.box_order_success_daas_merchant_accept)
        private val box_order_success_daas_driver_accept =
            StringResource(R.string.box_order_success_daas_driver_accept)
        private val box_order_success_daas_driver_picked_up =
            StringResource(R.string.box_order_success_daas_driver_picked_up)
        private val box_daas_order_est_today_title =
            StringResource(R.string.box_daas_order_est_today_title)
        private val box_daas_order_tracking_available =
            StringResource(R.string.box_daas_order_tracking_available)
        private val box_daas_order_tracking_not_available =
            StringResource(R.string.box_daas_order_tracking_not_available)
        private val points_caps_first = StringResource(R.string.points_caps_first)
        private val box_cart_review_title = StringResource(R.string.box_cart_review_title)
        private val myo_product_title = StringResource(R.string.myo_product_title)
        private val product_info = StringResource(R.string.product_info)
        private val add_coupon = StringResource(R.string.add_coupon)
        private val coupons_not_found = StringResource(R.string.coupons_not_found)
        private val redeem_points_during_order_for_gigabytes =
            StringResource(R.string.redeem_points_during_order_for_gigabytes)
        private val available_gigabytes_bundles_for_label =
            StringResource(R.string.available_gigabytes_bundles_for_label)
        private val until_gb_limit_for_your_mobile_label =
            StringResource(R.string.until_gb_limit_for_your_mobile_label)
        private val coupons_not_found_unavailable =
            StringResource(R.string.coupons_not_found_unavailable)
        private val box_gift_icon = StringResource(R.string.box_gift_icon)
        private val myo_product_footer_title = StringResource(R.string.myo_product_footer_title)
        private val box_myo_footer_hint = StringResource(R.string.box_myo_footer_hint)
        private val schedule_info_matsaki = StringResource(R.string.schedule_info_matsaki)
        private val schedule_info_party = StringResource(R.string.schedule_info_party)
        private val schedule_info_groceries = StringResource(R.string.schedule_info_groceries)
        private val schedule_info_coffer = StringResource(R.string.schedule_info_coffer)
        private val box_myo_max_limit_error_msg =
            StringResource(R.string.box_myo_max_limit_error_msg)
        private val box_myo_max_product_items = StringResource(R.string.box_myo_max_product_items)
        private val gdpr_consent_title = StringResource(R.string.gdpr_consent_title)
        private val gdpr_consent_instructions = StringResource(R.string.gdpr_consent_instructions)
        private val gdpr_consent_title_page = StringResource(R.string.gdpr_consent_title_page)
        private val sample_terms_title_page = StringResource(R.string.sample_terms_title_page)
        private val box_not_enough_points_msg = StringResource(R.string.box_not_enough_points_msg)
        private val rewards_title = StringResource(R.string.rewards_title)
        private val discount_label_minus_value =
            StringResource(R.string.discount_label_minus_value)
        private val you_win_discount_prompt = StringResource(R.string.you_win_discount_prompt)
        private val box_choices_label = StringResource(R.string.box_choices_label)
        private val box_add_to_cart = StringResource(R.string.box_add_to_cart)
        private val product_rating_empty = StringResource(R.string.product_rating_empty)
        private val box_d4u_info_msg = StringResource(R.string.box_d4u_info_msg)
        private val box_d4u_code_q = StringResource(R.string.box_d4u_code_q)
        private val boxaki_main_title = StringResource(R.string.boxaki_main_title)
        private val maximum_product_quantity_reached = StringResource(R.string.maximum_product_quantity_reached)
        private val delete_offers_from_cart_title = StringResource(R.string.delete_offers_from_cart_title)
        private val delete_offers_from_cart = StringResource(R.string.delete_offers_from_cart)
        private val delete_offer_from_cart = StringResource(R.string.delete_offer_from_cart)
        private val yes_button = StringResource(R.string.yes_button)
        private val no_button = StringResource(R.string.no_button)
        private val cartview_boxaki_label = StringResource(R.string.cartview_boxaki_label)
        /**
         * These tutorial labels are three separate keys, not a string array. Changing how many
         * tutorial steps there are means adding or removing both the keys and these lines.
         */
        private val boxaki_tutorial_label_1 = StringResource(R.string.boxaki_tutorial_label_1)
        private val boxaki_tutorial_label_2 = StringResource(R.string.boxaki_tutorial_label_2)
        private val boxaki_tutorial_label_3 = StringResource(R.string.boxaki_tutorial_label_3)
        private val preorder_now = StringResource(R.string.preorder_now)
        private val rewards_more_points_need = StringResource(R.string.rewards_more_points_need)
        private val rewards_claim_success = StringResource(R.string.rewards_claim_success)
        private val rewards_claim_success_no_phone = StringResource(R.string.rewards_claim_success_no_phone)
        private val fut_not_available = StringResource(R.string.fut_not_available)
        private val fut_shop_available = StringResource(R.string.fut_shop_available)
        private val notifications_list_title = StringResource(R.string.notifications_list_title)
        private val notifications_empty_title = StringResource(R.string.notifications_empty_title)
        private val notifications_empty_msg = StringResource(R.string.notifications_empty_msg)
        private val filter_sort_recommended = StringResource(R.string.filter_sort_recommended)
        private val timetable_closed = StringResource(R.string.timetable_closed)
        private val coupon_not_worry_msg = StringResource(R.string.coupon_not_worry_msg)
        private val not_eligible_address_title = StringResource(R.string.not_eligible_address_title)
        private val not_eligible_address_message = StringResource(R.string.not_eligible_address_message)
        private val prefill_coupon_message_success = StringResource(R.string.prefill_coupon_message_success)
        /**
         * This entry is a separate resource from the plain success message above. Using it is a
         * separate choice, not a format argument of the plain message.
         */
        private val prefill_coupon_message_success_with_minimum_price = StringResource(R.string.prefill_coupon_message_success_with_minimum_price)
        private val prefill_coupon_title_failure = StringResource(R.string.prefill_coupon_title_failure)
        private val prefill_coupon_message_failure = StringResource(R.string.prefill_coupon_message_failure)
        private val guest_user_login_prompt_with_segment = StringResource(R.string.guest_user_login_prompt_with_segment)
        private val guest_user_login_prompt_with_segment_title = StringResource(R.string.guest_user_login_prompt_with_segment_title)
        private val guest_user_login_prompt_with_segment_friendly_name = StringResource(R.string.guest_user_login_prompt_with_segment_friendly_name)
        private val not_eligible_segment_user_details = StringResource(R.string.not_eligible_segment_user_details)
        private val not_eligible_address_change_addr = StringResource(R.string.not_eligible_address_change_addr)
        private val no_available_shop_timeslots_title = StringResource(R.string.no_available_shop_timeslots_title)
        private val no_available_shop_timeslots_message = StringResource(R.string.no_available_shop_timeslots_message)
        private val previous_order_header = StringResource(R.string.previous_order_header)
        private val rewards_megabyte_title = StringResource(R.string.rewards_megabyte_title)
        private val rewards_megabyte_description = StringResource(R.string.rewards_megabyte_description)
        private val rewards_megabyte_larger_reward_title = StringResource(R.string.rewards_megabyte_larger_reward_title)
        private val rewards_megabyte_larger_reward_title_loading = StringResource(R.string.rewards_megabyte_larger_reward_title_loading)
        private val rewards_megabyte_better_rewards_description = StringResource(R.string.rewards_megabyte_better_rewards_description)
        private val rewards_megabyte_exchange_title = StringResource(R.string.rewards_megabyte_exchange_title)
        private val rewards_megabyte_exchange_mb_for_desc = StringResource(R.string.rewards_megabyte_exchange_mb_for_desc)
        private val rewards_megabyte_exchange_mb_with_points_desc = StringResource(R.string.rewards_megabyte_exchange_mb_with_points_desc)
        private val rewards_megabyte_label = StringResource(R.string.rewards_megabyte_label)
        private val partial_covered_timeslots_message = StringResource(R.string.partial_covered_timeslots_message)
        private val no_available_timeslots_message = StringResource(R.string.no_available_timeslots_message)
        private val rewards_megabyte_for_days = StringResource(R.string.rewards_megabyte_for_days)
        private val rewards_megabyte_unlock_title = StringResource(R.string.rewards_megabyte_unlock_title)
        private val rewards_megabyte_special_reward_loading = StringResource(R.string.rewards_megabyte_special_reward_loading)
        private val rewards_megabyte_special_reward_success = StringResource(R.string.rewards_megabyte_special_reward_success)
        private val rewards_megabyte_success = StringResource(R.string.rewards_megabyte_success)
        private val rewards_megabyte_success_loading = StringResource(R.string.rewards_megabyte_success_loading)
        private val rewards_megabyte_success_notify = StringResource(R.string.rewards_megabyte_success_notify)
        private val rewards_megabyte_other_phone = StringResource(R.string.rewards_megabyte_other_phone)
        private val rewards_megabyte_phone_selection_title = StringResource(R.string.rewards_megabyte_phone_selection_title)
        private val rewards_megabyte_phone_selection_instructions = StringResource(R.string.rewards_megabyte_phone_selection_instructions)
        /**
         * Adding an entry requires that the R.string key already exists in the shared resources.
         * Otherwise the reference does not compile, because the id is resolved at build time and
         * not looked up at runtime.
         */
        private val login_exp_message = StringResource(R.string.login_exp_message)
        private val coupon_code_copy = StringResource(R.string.coupon_code_copy)
        private val rewards_megabyte_mobile_title = StringResource(R.string.rewards_megabyte_mobile_title)
    }
}
