package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Resource holder of the shared module. Its nested strings holder keeps
 * private references to string resources.
 */
object MR {
    /**
     * Every property below is initialised when this object is first accessed, so each R.string id
     * must exist at compile time. Removing or renaming a key in the Android string resources
     * breaks the build here, not at runtime.
     */
    object strings {
        /**
         * R is used without an import, so it resolves to the resource class generated for this
         * package. A resource placed under a different package name would not be found by these
         * lookups.
         */
        private val redeem_button_text: StringResource =
            StringResource(R.string.redeem_button_text)

        /**
         * The wrapper stores only the integer id. The displayed text is looked up from the active
         * locale's resources each time it is resolved, so translations change without touching
         * this file.
         */
        private val giftcard_terms_test: StringResource =
            StringResource(R.string.giftcard_terms_test)

        private val campaign_combined_bottomsheet_title: StringResource =
            StringResource(R.string.campaign_combined_bottomsheet_title)

        private val campaign_low_probability_title: StringResource =
            StringResource(R.string.campaign_low_probability_title)

        private val more_products_btn: StringResource =
            StringResource(R.string.more_products_btn)

        /**
         * Property names match the resource keys one to one. A new entry should use the same key
         * on both sides so the two stay easy to search together.
         */
        private val more_offers_btn: StringResource = StringResource(R.string.more_offers_btn)

        private val open_shop_btn: StringResource = StringResource(R.string.open_shop_btn)

        private val search_tutorial_text0: StringResource =
            StringResource(R.string.search_tutorial_text0)

        private val tutorial_next: StringResource = StringResource(R.string.tutorial_next)

        private val search_tutorial_text1: StringResource =
            StringResource(R.string.search_tutorial_text1)

        private val search_tutorial_text2: StringResource =
            StringResource(R.string.search_tutorial_text2)

        private val search_tutorial_text3: StringResource =
            StringResource(R.string.search_tutorial_text3)

        private val main_tutorial_text1: StringResource =
            StringResource(R.string.main_tutorial_text1)

        private val main_tutorial_text2: StringResource =
            StringResource(R.string.main_tutorial_text2)

        private val end_tutorial: StringResource = StringResource(R.string.end_tutorial)

        private val selections_missing_alert_title: StringResource =
            StringResource(R.string.selections_missing_alert_title)

        private val selections_missing_alert_message_offer: StringResource =
            StringResource(R.string.selections_missing_alert_message_offer)

        private val selections_missing_alert_message: StringResource =
            StringResource(R.string.selections_missing_alert_message)

        private val single_product: StringResource = StringResource(R.string.single_product)

        private val many_products: StringResource = StringResource(R.string.many_products)

        private val bring_a_friend_header: StringResource =
            StringResource(R.string.bring_a_friend_header)

        private val bring_a_friend_header_new: StringResource =
            StringResource(R.string.bring_a_friend_header_new)

        private val referal_description_text: StringResource =
            StringResource(R.string.referal_description_text)

        /**
         * The value comes from the resource file, not from code. Changing the displayed contact
         * text needs no change here.
         */
        private val contact_phone_greek: StringResource =
            StringResource(R.string.contact_phone_greek)

        private val contact_email: StringResource = StringResource(R.string.contact_email)

        private val confirm_selection: StringResource = StringResource(R.string.confirm_selection)

        private val baf_redeem_success_title: StringResource =
            StringResource(R.string.baf_redeem_success_title)

        private val baf_redeem_success_text: StringResource =
            StringResource(R.string.baf_redeem_success_text)

        private val baf_redeem_fail_title: StringResource =
            StringResource(R.string.baf_redeem_fail_title)

        private val baf_redeem_fail_text: StringResource =
            StringResource(R.string.baf_redeem_fail_text)

        private val baf_dialog_message: StringResource =
            StringResource(R.string.baf_dialog_message)

        private val rewards_tutorial_text1: StringResource =
            StringResource(R.string.rewards_tutorial_text1)

        private val history_tutorial_text1: StringResource =
            StringResource(R.string.history_tutorial_text1)

        private val history_tutorial_text2: StringResource =
            StringResource(R.string.history_tutorial_text2)

        private val contests_login_prompt_title: StringResource =
            StringResource(R.string.contests_login_prompt_title)

        private val contests_login_prompt_description: StringResource =
            StringResource(R.string.contests_login_prompt_description)

        private val contests_login_prompt_yes: StringResource =
            StringResource(R.string.contests_login_prompt_yes)

        private val contests_login_prompt_no: StringResource =
            StringResource(R.string.contests_login_prompt_no)

        private val contests_registered_title: StringResource =
            StringResource(R.string.contests_registered_title)

        private val contests_registered_description: StringResource =
            StringResource(R.string.contests_registered_description)

        private val contests_registered_yes: StringResource =
            StringResource(R.string.contests_registered_yes)

        private val contest_terms_test: StringResource =
            StringResource(R.string.contest_terms_test)

        private val contest_terms_title: StringResource =
            StringResource(R.string.contest_terms_title)

        private val contest_terms_title_v2: StringResource =
            StringResource(R.string.contest_terms_title_v2)

        private val contests_registered_date_text: StringResource =
            StringResource(R.string.contests_registered_date_text)

        private val contest_register_instructions: StringResource =
            StringResource(R.string.contest_register_instructions)

        private val contest_register_button: StringResource =
            StringResource(R.string.contest_register_button)

        private val contest_accept_gift: StringResource =
            StringResource(R.string.contest_accept_gift)

        private val contest_reject_gift: StringResource =
            StringResource(R.string.contest_reject_gift)

        private val contest_reject_gift_dialog_title: StringResource =
            StringResource(R.string.contest_reject_gift_dialog_title)

        private val contest_reject_gift_dialog_description: StringResource =
            StringResource(R.string.contest_reject_gift_dialog_description)

        private val contest_reject_gift_dialog_yes: StringResource =
            StringResource(R.string.contest_reject_gift_dialog_yes)

        private val contest_reject_gift_dialog_no: StringResource =
            StringResource(R.string.contest_reject_gift_dialog_no)

        private val contests_accept_gift_date: StringResource =
            StringResource(R.string.contests_accept_gift_date)

        private val contest_rejected_gift_state: StringResource =
            StringResource(R.string.contest_rejected_gift_state)

        private val contest_accepte_gift_state: StringResource =
            StringResource(R.string.contest_accepte_gift_state)

        private val history_tutorial_text: StringResource =
            StringResource(R.string.history_tutorial_text)

        private val daas_receipt: StringResource = StringResource(R.string.daas_receipt)

        private val create_sm_loyalty_card_text: StringResource =
            StringResource(R.string.create_sm_loyalty_card_text)

        private val save_sm_loyalty_card_confirmation_text: StringResource =
            StringResource(R.string.save_sm_loyalty_card_confirmation_text)

        private val delete_sm_card_action_text: StringResource =
            StringResource(R.string.delete_sm_card_action_text)

        private val sm_loyalty_opt_card_text: StringResource =
            StringResource(R.string.sm_loyalty_opt_card_text)

        private val delete_sm_card_dialog_title: StringResource =
            StringResource(R.string.delete_sm_card_dialog_title)

        private val delete_sm_card_dialog_message: StringResource =
            StringResource(R.string.delete_sm_card_dialog_message)

        private val delete_sm_card_dialog_positive_button: StringResource =
            StringResource(R.string.delete_sm_card_dialog_positive_button)

        private val delete_sm_card_dialog_negative_button: StringResource =
            StringResource(R.string.delete_sm_card_dialog_negative_button)

        private val environmental_fee_description: StringResource =
            StringResource(R.string.environmental_fee_description)

        private val environmental_fee_choice_description: StringResource =
            StringResource(R.string.environmental_fee_choice_description)

        private val minimum_order_price_product: StringResource =
            StringResource(R.string.minimum_order_price_product)

        private val press_here_to_add_a_comment: StringResource =
            StringResource(R.string.press_here_to_add_a_comment)

        private val minimum_order_price_offer_for_cart: StringResource =
            StringResource(R.string.minimum_order_price_offer_for_cart)

        private val minimum_order_price_product_for_cart: StringResource =
            StringResource(R.string.minimum_order_price_product_for_cart)

        private val offer_not_inside_price: StringResource =
            StringResource(R.string.offer_not_inside_price)

        private val dfy_limit_msg: StringResource = StringResource(R.string.dfy_limit_msg)

        private val we_found_your_address_confirm: StringResource =
            StringResource(R.string.we_found_your_address_confirm)

        private val we_found_your_address_missing_fields: StringResource =
            StringResource(R.string.we_found_your_address_missing_fields)

        private val address_not_complete: StringResource =
            StringResource(R.string.address_not_complete)

        private val cart_promo_title: StringResource = StringResource(R.string.cart_promo_title)

        /**
         * Entries whose keys suggest formatting hold a format pattern. Callers must supply
         * arguments that match the placeholders in the resource text, or formatting fails or shows
         * the raw pattern.
         */
        private val float_with_one_digit_euro: StringResource =
            StringResource(R.string.float_with_one_digit_euro)

        private val float_with_two_digit: StringResource =
            StringResource(R.string.float_with_two_digit)

        private val float_with_one_digit: StringResource =
            StringResource(R.string.float_with_one_digit)

        private val set_product_selection_sub_title_max_items: StringResource =
            StringResource(R.string.set_product_selection_sub_title_max_items)

        private val coupon_limit: StringResource = StringResource(R.string.coupon_limit)

        private val coupon_remaining_value_price: StringResource =
            StringResource(R.string.coupon_remaining_value_price)

        private val points_label: StringResource = StringResource(R.string.points_label)

        private val rewards_points_label_with_plus: StringResource =
            StringResource(R.string.rewards_points_label_with_plus)

        private val rewards_points_label_pontoi: StringResource =
            StringResource(R.string.rewards_points_label_pontoi)

        private val for_every_order_text: StringResource =
            StringResource(R.string.for_every_order_text)

        private val you_have_won: StringResource = StringResource(R.string.you_have_won)

        private val rewards_order_something_new_title: StringResource =
            StringResource(R.string.rewards_order_something_new_title)

        private val rewards_happy_hour_title: StringResource =
            StringResource(R.string.rewards_happy_hour_title)

        private val rewards_other_orders_title: StringResource =
            StringResource(R.string.rewards_other_orders_title)

        private val rate_a_shop: StringResource = StringResource(R.string.rate_a_shop)

        private val shops: StringResource = StringResource(R.string.shops)

        private val rate_a_shop_and_get_point: StringResource =
            StringResource(R.string.rate_a_shop_and_get_point)

        private val invite_your_friends: StringResource = StringResource(R.string.invite_your_friends)

        private val invite_your_friends_and_win_points: StringResource =
            StringResource(R.string.invite_your_friends_and_win_points)

        private val first_order_with_card: StringResource =
            StringResource(R.string.first_order_with_card)

        private val from_your_first_card: StringResource =
            StringResource(R.string.from_your_first_card)

        /**
         * The number in this key is part of the identifier only. The amount shown to users is
         * whatever the resource text contains, so the two can differ if only one is edited.
         */
        private val add_your_card_during_delivery_and_win_200_points: StringResource =
            StringResource(R.string.add_your_card_during_delivery_and_win_200_points)

        private val first_order_from_box_reward_start: StringResource =
            StringResource(R.string.first_order_from_box_reward_start)

        private val first_order_from_box_reward_points: StringResource =
            StringResource(R.string.first_order_from_box_reward_points)

        private val off_hours_with_same_day_back_date: StringResource =
            StringResource(R.string.off_hours_with_same_day_back_date)

        private val off_hours_with_other_day_back_date: StringResource =
            StringResource(R.string.off_hours_with_other_day_back_date)

        private val show_all: StringResource = StringResource(R.string.show_all)

        private val show_all_shops: StringResource = StringResource(R.string.show_all_shops)

        private val name_legal_info: StringResource = StringResource(R.string.name_legal_info)

        private val address_legal_info: StringResource = StringResource(R.string.address_legal_info)

        private val vat_legal_info: StringResource = StringResource(R.string.vat_legal_info)

        private val gemi_legal_info: StringResource = StringResource(R.string.gemi_legal_info)

        private val headquarters_legal_indo: StringResource =
            StringResource(R.string.headquarters_legal_indo)

        private val box_tag_multiplier_short_text: StringResource =
            StringResource(R.string.box_tag_multiplier_short_text)

        private val box_tag_multiplier_long_text: StringResource =
            StringResource(R.string.box_tag_multiplier_long_text)

        private val box_tag_point_amount_short_text: StringResource =
            StringResource(R.string.box_tag_point_amount_short_text)

        private val box_tag_point_amount_long_text: StringResource =
            StringResource(R.string.box_tag_point_amount_long_text)

        /**
         * Pattern entries like this one are read as format strings. Their placeholder count and
         * order are a contract with every caller that formats them.
         */
        private val coupon_expiration_date_timer_pattern: StringResource =
            StringResource(R.string.coupon_expiration_date_timer_pattern)

        private val expiration_date_timer_pattern: StringResource =
            StringResource(R.string.expiration_date_timer_pattern)

        private val time_ranges_pattern: StringResource =
            StringResource(R.string.time_ranges_pattern)

        private val box_rewards_progress_bar_values: StringResource =
            StringResource(R.string.box_rewards_progress_bar_values)

        private val box_rewards_subtitle: StringResource =
            StringResource(R.string.box_rewards_subtitle)

        private val box_rewards_available_euros_subtitle: StringResource =
            StringResource(R.string.box_rewards_available_euros_subtitle)

        private val rewards_subTitle_placeholder: StringResource =
            StringResource(R.string.rewards_subTitle_placeholder)

        private val rewards_description_placeholder: StringResource =
            StringResource(R.string.rewards_description_placeholder)

        private val rewards_shop_rate: StringResource = StringResource(R.string.rewards_shop_rate)

        private val for_each_shop: StringResource = StringResource(R.string.for_each_shop)

        private val rating_no_orders_prompt_title: StringResource =
            StringResource(R.string.rating_no_orders_prompt_title)

        private val rating_no_orders_prompt_message: StringResource =
            StringResource(R.string.rating_no_orders_prompt_message)

        private val tutorial_points_rewards_description: StringResource =
            StringResource(R.string.tutorial_points_rewards_description)

        private val tutorial_points_rewards_text2: StringResource =
            StringResource(R.string.tutorial_points_rewards_text2)

        private val next_step_prompt: StringResource = StringResource(R.string.next_step_prompt)

        private val shop_image_description: StringResource =
            StringResource(R.string.shop_image_description)

        private val main_view_pending_orders_subtitle: StringResource =
            StringResource(R.string.main_view_pending_orders_subtitle)

        private val you_win_visa_text: StringResource = StringResource(R.string.you_win_visa_text)

        private val send_order_cart_title: StringResource =
            StringResource(R.string.send_order_cart_title)

        private val add_payment_card_cart_title: StringResource =
            StringResource(R.string.add_payment_card_cart_title)

        private val dark_mode_title: StringResource = StringResource(R.string.dark_mode_title)

        private val before_proceed: StringResource = StringResource(R.string.before_proceed)

        private val minus_label_with_placeholder: StringResource =
            StringResource(R.string.minus_label_with_placeholder)

        private val plus_label_with_placeholder: StringResource =
            StringResource(R.string.plus_label_with_placeholder)

        /**
         * This resource joins two arguments. Keeping it as a resource lets each locale choose the
         * separator and the order of the two parts.
         */
        private val two_concat_strings: StringResource =
            StringResource(R.string.two_concat_strings)

        private val coupon_claimed: StringResource = StringResource(R.string.coupon_claimed)

        private val coupon_expires: StringResource = StringResource(R.string.coupon_expires)

        private val two_strings_separated_with_dot: StringResource =
            StringResource(R.string.two_strings_separated_with_dot)

        private val just_won_first_points: StringResource =
            StringResource(R.string.just_won_first_points)

        /**
         * Even single symbols go through resources, so every piece of displayed text has one
         * lookup path.
         */
        private val equal_sign: StringResource = StringResource(R.string.equal_sign)

        private val here_lowercase: StringResource = StringResource(R.string.here_lowercase)

        private val contest_terms: StringResource = StringResource(R.string.contest_terms)

        private val sms_not_sent: StringResource = StringResource(R.string.sms_not_sent)

        private val terms: StringResource = StringResource(R.string.terms)

        private val profile_fragment_default_title: StringResource =
            StringResource(R.string.profile_fragment_default_title)

        private val profile_user_details_title: StringResource =
            StringResource(R.string.profile_user_details_title)

        private val profile_user_contact_details: StringResource =
            StringResource(R.string.profile_user_contact_details)

        private val profile_addresses_title: StringResource =
            StringResource(R.string.profile_addresses_title)

        private val profile_cards_title: StringResource = StringResource(R.string.profile_cards_title)

        private val profile_sm_cards_title: StringResource =
            StringResource(R.string.profile_sm_cards_title)

        private val profile_notifications_title: StringResource =
            StringResource(R.string.profile_notifications_title)

        private val profile_contests_title: StringResource =
            StringResource(R.string.profile_contests_title)

        private val profile_invite_baf_title: StringResource =
            StringResource(R.string.profile_invite_baf_title)

        private val profile_settings_title: StringResource =
            StringResource(R.string.profile_settings_title)

        private val profile_terms_of_use_title: StringResource =
            StringResource(R.string.profile_terms_of_use_title)

        private val profile_personal_data_title: StringResource =
            StringResource(R.string.profile_personal_data_title)

        private val profile_faq_title: StringResource = StringResource(R.string.profile_faq_title)

        private val profile_contact_us_title: StringResource =
            StringResource(R.string.profile_contact_us_title)

        private val profile_logout_title: StringResource =
            StringResource(R.string.profile_logout_title)

        private val profile_login_title: StringResource =
            StringResource(R.string.profile_login_title)

        private val settings_language_title: StringResource =
            StringResource(R.string.settings_language_title)

        private val settings_language_item_title: StringResource =
            StringResource(R.string.settings_language_item_title)

        private val settings_dark_mode_title: StringResource =
            StringResource(R.string.settings_dark_mode_title)

        private val settings_security_title: StringResource =
            StringResource(R.string.settings_security_title)

        private val personal_data_info_title: StringResource =
            StringResource(R.string.personal_data_info_title)

        private val personal_data_trackers_title: StringResource =
            StringResource(R.string.personal_data_trackers_title)

        private val personal_data_gdpr_consent_title: StringResource =
            StringResource(R.string.personal_data_gdpr_consent_title)

        private val personal_data_delete_profile_title: StringResource =
            StringResource(R.string.personal_data_delete_profile_title)

        private val check_cart_and_resend_order: StringResource =
            StringResource(R.string.check_cart_and_resend_order)

        private val device_offline_try_again: StringResource =
            StringResource(R.string.device_offline_try_again)

        /**
         * Short, generic keys such as this one may be shared by several screens. Editing the text
         * changes it everywhere the key is resolved.
         */
        private val cancel: StringResource = StringResource(R.string.cancel)

        private val cancel_repeat: StringResource = StringResource(R.string.cancel_repeat)

        private val you_got_discount: StringResource = StringResource(R.string.you_got_discount)

        private val card_confirmation: StringResource = StringResource(R.string.card_confirmation)

        private val apply: StringResource = StringResource(R.string.apply)

        private val from_with_value: StringResource = StringResource(R.string.from_with_value)

        private val from_the: StringResource = StringResource(R.string.from_the)

        private val points_you_earn: StringResource = StringResource(R.string.points_you_earn)

        private val for_your_order_from: StringResource = StringResource(R.string.for_your_order_from)

        private val your_order_from_store: StringResource =
            StringResource(R.string.your_order_from_store)

        private val give_us_your_feedback: StringResource =
            StringResource(R.string.give_us_your_feedback)

        /**
         * Property names here are kept exactly as the resource keys.
         */
        private val sm: StringResource = StringResource(R.string.sm)

        private val sk: StringResource = StringResource(R.string.sk)

        private val xs: StringResource = StringResource(R.string.xs)

        private val plus_s: StringResource = StringResource(R.string.plus_s)

        /**
         * The trailing underscore is part of the key name. It must match the resource entry
         * exactly, or the reference will not compile.
         */
        private val with_: StringResource = StringResource(R.string.with_)

        private val plus: StringResource = StringResource(R.string.plus)

        private val minus: StringResource = StringResource(R.string.minus)

        private val invoice_details: StringResource = StringResource(R.string.invoice_details)

        private val tax_office: StringResource = StringResource(R.string.tax_office)

        private val region: StringResource = StringResource(R.string.region)

        private val city: StringResource = StringResource(R.string.city)

        private val company_phone: StringResource = StringResource(R.string.company_phone)

        private val activity: StringResource = StringResource(R.string.activity)

        private val confirmation: StringResource = StringResource(R.string.confirmation)

        private val field_invalid: StringResource = StringResource(R.string.field_invalid)

        private val special_characters_not_allowed: StringResource =
            StringResource(R.string.special_characters_not_allowed)

        /**
         * Resolution follows the device or app locale. A key that is missing in one locale falls
         * back to the default resource file under standard Android rules.
         */
        private val greek_text: StringResource = StringResource(R.string.greek_text)

        private val something_went_wrong_try_again: StringResource =
            StringResource(R.string.something_went_wrong_try_again)

        private val network_disconnected_try_again: StringResource =
            StringResource(R.string.network_disconnected_try_again)

        private val until: StringResource = StringResource(R.string.until)

        private val redeemed_on: StringResource = StringResource(R.string.redeemed_on)

        private val expired_on: StringResource = StringResource(R.string.expired_on)

        private val terms_apply: StringResource = StringResource(R.string.terms_apply)

        private val minimum_order_not_met_partial: StringResource =
            StringResource(R.string.minimum_order_not_met_partial)

        private val coupon_not_meeting_criteria: StringResource =
            StringResource(R.string.coupon_not_meeting_criteria)

        private val coupon_in_active_list: StringResource =
            StringResource(R.string.coupon_in_active_list)

        private val coupon_not_recognized: StringResource =
            StringResource(R.string.coupon_not_recognized)

        private val coupon_information: StringResource = StringResource(R.string.coupon_information)

        private val activate: StringResource = StringResource(R.string.activate)

        private val valid: StringResource = StringResource(R.string.valid)

        private val expiration_date: StringResource = StringResource(R.string.expiration_date)

        private val code_is: StringResource = StringResource(R.string.code_is)

        private val last_redeemed: StringResource = StringResource(R.string.last_redeemed)

        private val balance_is: StringResource = StringResource(R.string.balance_is)

        private val no_expiry: StringResource = StringResource(R.string.no_expiry)

        private val code: StringResource = StringResource(R.string.code)

        private val you_redeem_magenta_coupon_and_earn: StringResource =
            StringResource(R.string.you_redeem_magenta_coupon_and_earn)

        private val you_redeem_coupon_and_earn_points: StringResource =
            StringResource(R.string.you_redeem_coupon_and_earn_points)

        private val you_redeem_coupon_and_earn: StringResource =
            StringResource(R.string.you_redeem_coupon_and_earn)

        private val you_redeem_coupon_and_win: StringResource =
            StringResource(R.string.you_redeem_coupon_and_win)

        private val minute: StringResource = StringResource(R.string.minute)

        private val quantity_with_description: StringResource =
            StringResource(R.string.quantity_with_description)

        private val see_changes_more: StringResource = StringResource(R.string.see_changes_more)

        private val see_changes_profile: StringResource = StringResource(R.string.see_changes_profile)

        private val see_changes_rewards: StringResource = StringResource(R.string.see_changes_rewards)

        private val order_progress: StringResource = StringResource(R.string.order_progress)

        private val will_be_at_your_door_in: StringResource =
            StringResource(R.string.will_be_at_your_door_in)

        private val order_progress_notification: StringResource =
            StringResource(R.string.order_progress_notification)

        private val can_close_app: StringResource = StringResource(R.string.can_close_app)

        private val order_ready_for_pickup: StringResource =
            StringResource(R.string.order_ready_for_pickup)

        private val order_accepted: StringResource = StringResource(R.string.order_accepted)

        private val order_preparing: StringResource = StringResource(R.string.order_preparing)

        private val picking_up_order: StringResource = StringResource(R.string.picking_up_order)

        private val arrived_at_door: StringResource = StringResource(R.string.arrived_at_door)

        private val order_nearby: StringResource = StringResource(R.string.order_nearby)

        private val order_on_way: StringResource = StringResource(R.string.order_on_way)

        private val rider_waiting: StringResource = StringResource(R.string.rider_waiting)

        private val thank_you_box: StringResource = StringResource(R.string.thank_you_box)

        private val thank_you_for_choosing_us: StringResource =
            StringResource(R.string.thank_you_for_choosing_us)

        /**
         * Each entry is private, so it is visible only inside this object. Any new caller needs
         * either access from within the object or a change in visibility.
         */
        private val for_your_order: StringResource = StringResource(R.string.for_your_order)
    }
}
