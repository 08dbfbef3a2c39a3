package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Shared code refers to text only through these StringResource values, so each property name is
 * the key other modules compile against. Renaming one breaks every caller, even when the
 * underlying R.string entry stays the same.
 */
object MR {
    /**
     * Each entry wraps an Android R.string id. If that id is removed from the resource files, this
     * object stops compiling, so unused entries must be deleted here and in the resources
     * together.
     */
    object strings {
        /**
         * The property name and the R.string key are kept identical throughout. This lets a lookup
         * by name on either side find the same text.
         */
        val app_name_uppercase: StringResource = StringResource(R.string.app_name_uppercase)

        val apply_button: StringResource = StringResource(R.string.apply_button)

        val afm_hint: StringResource = StringResource(R.string.afm_hint)

        val address_hint: StringResource = StringResource(R.string.address_hint)

        val address_no_hint: StringResource = StringResource(R.string.address_no_hint)

        val address_zipcode_hint: StringResource = StringResource(R.string.address_zipcode_hint)

        val app_name_label: StringResource = StringResource(R.string.app_name_label)

        val all_filters_label: StringResource = StringResource(R.string.all_filters_label)

        val address_details_instructions: StringResource =
            StringResource(R.string.address_details_instructions)

        val address_save_as_label: StringResource = StringResource(R.string.address_save_as_label)

        val add_address: StringResource = StringResource(R.string.add_address)

        val address_confirmation_message: StringResource =
            StringResource(R.string.address_confirmation_message)

        val address_not_full_simple: StringResource =
            StringResource(R.string.address_not_full_simple)

        val address_not_full_locality: StringResource =
            StringResource(R.string.address_not_full_locality)

        val address_ote: StringResource = StringResource(R.string.address_ote)

        val afm_ote: StringResource = StringResource(R.string.afm_ote)

        val add_coupon: StringResource = StringResource(R.string.add_coupon)

        val allergies_details: StringResource = StringResource(R.string.allergies_details)

        val add_to_cart_suggestion_title: StringResource =
            StringResource(R.string.add_to_cart_suggestion_title)

        val address_not_complete: StringResource = StringResource(R.string.address_not_complete)

        val add_your_card_during_delivery_and_win_200_points: StringResource =
            StringResource(R.string.add_your_card_during_delivery_and_win_200_points)

        val add_payment_card_cart_title: StringResource =
            StringResource(R.string.add_payment_card_cart_title)

        val apply: StringResource = StringResource(R.string.apply)

        val activity: StringResource = StringResource(R.string.activity)

        val activate: StringResource = StringResource(R.string.activate)

        val amount_left_for_delivery: StringResource =
            StringResource(R.string.amount_left_for_delivery)

        val address_not_served_by_store: StringResource =
            StringResource(R.string.address_not_served_by_store)

        val add_new_card_with_save: StringResource =
            StringResource(R.string.add_new_card_with_save)

        val add_new_card_no_save: StringResource = StringResource(R.string.add_new_card_no_save)

        val address_not_found: StringResource = StringResource(R.string.address_not_found)

        val add_new_with_options: StringResource = StringResource(R.string.add_new_with_options)

        val any_special_requests: StringResource = StringResource(R.string.any_special_requests)

        val any_allergy: StringResource = StringResource(R.string.any_allergy)

        val add_same_number_for_identification: StringResource =
            StringResource(R.string.add_same_number_for_identification)

        val agree_terms_and_send_supermarket: StringResource =
            StringResource(R.string.agree_terms_and_send_supermarket)

        val agree_terms_and_send_supermarket_order: StringResource =
            StringResource(R.string.agree_terms_and_send_supermarket_order)

        val agree_terms_and_send_supermarket_points: StringResource =
            StringResource(R.string.agree_terms_and_send_supermarket_points)

        val add_mobile_number: StringResource = StringResource(R.string.add_mobile_number)

        val add_card_later: StringResource = StringResource(R.string.add_card_later)

        val additional_order_reward: StringResource =
            StringResource(R.string.additional_order_reward)

        val add_another: StringResource = StringResource(R.string.add_another)

        val agree_with_terms_bold: StringResource = StringResource(R.string.agree_with_terms_bold)

        val add_ingredients: StringResource = StringResource(R.string.add_ingredients)

        val add_ingredients_to_proceed: StringResource =
            StringResource(R.string.add_ingredients_to_proceed)

        val add_more_ingredients: StringResource = StringResource(R.string.add_more_ingredients)

        val accept_gift: StringResource = StringResource(R.string.accept_gift)

        val accept_gift_by: StringResource = StringResource(R.string.accept_gift_by)

        val address_found: StringResource = StringResource(R.string.address_found)

        val add_to_cart_and_earn: StringResource = StringResource(R.string.add_to_cart_and_earn)

        val acquired_on: StringResource = StringResource(R.string.acquired_on)

        val active_until: StringResource = StringResource(R.string.active_until)

        val all: StringResource = StringResource(R.string.all)

        val and_earn_discount: StringResource = StringResource(R.string.and_earn_discount)

        val administrator_title: StringResource = StringResource(R.string.administrator_title)

        val address2: StringResource = StringResource(R.string.address2)

        val and: StringResource = StringResource(R.string.and)

        val add_new_address: StringResource = StringResource(R.string.add_new_address)

        /**
         * The tr_ entries form one group: names, durations and receivers for each listed tracker,
         * plus column titles. Adding a tracker means adding all three of its entries here as well
         * as the resource strings.
         */
        val tr_activate_text: StringResource = StringResource(R.string.tr_activate_text)

        val tr_disabled_text: StringResource = StringResource(R.string.tr_disabled_text)

        val tr_necessary: StringResource = StringResource(R.string.tr_necessary)

        val tr_advertise: StringResource = StringResource(R.string.tr_advertise)

        val tr_performance: StringResource = StringResource(R.string.tr_performance)

        val tr_necessary_title: StringResource = StringResource(R.string.tr_necessary_title)

        val tr_performance_title: StringResource = StringResource(R.string.tr_performance_title)

        val tr_general_title: StringResource = StringResource(R.string.tr_general_title)

        val tr_general: StringResource = StringResource(R.string.tr_general)

        val tr_advertise_title: StringResource = StringResource(R.string.tr_advertise_title)

        val tr_analytics_name: StringResource = StringResource(R.string.tr_analytics_name)

        val tr_analytics_duration: StringResource = StringResource(R.string.tr_analytics_duration)

        val tr_analytics_receiver: StringResource = StringResource(R.string.tr_analytics_receiver)

        val tr_crashlytics_name: StringResource = StringResource(R.string.tr_crashlytics_name)

        val tr_crashlytics_duration: StringResource = StringResource(R.string.tr_crashlytics_duration)

        val tr_crashlytics_receiver: StringResource = StringResource(R.string.tr_crashlytics_receiver)

        val tr_performance_name: StringResource = StringResource(R.string.tr_performance_name)

        val tr_performance_duration: StringResource = StringResource(R.string.tr_performance_duration)

        val tr_performance_receiver: StringResource = StringResource(R.string.tr_performance_receiver)

        val tr_facebook_name: StringResource = StringResource(R.string.tr_facebook_name)

        val tr_facebook_duration: StringResource = StringResource(R.string.tr_facebook_duration)

        val tr_facebook_receiver: StringResource = StringResource(R.string.tr_facebook_receiver)

        val tr_moengage_name: StringResource = StringResource(R.string.tr_moengage_name)

        val tr_moengage_duration: StringResource = StringResource(R.string.tr_moengage_duration)

        val tr_moengage_receiver: StringResource = StringResource(R.string.tr_moengage_receiver)

        val tr_dynatrace_name: StringResource = StringResource(R.string.tr_dynatrace_name)

        val tr_dynatrace_duration: StringResource = StringResource(R.string.tr_dynatrace_duration)

        val tr_dynatrace_receiver: StringResource = StringResource(R.string.tr_dynatrace_receiver)

        val tr_admin: StringResource = StringResource(R.string.tr_admin)

        val tr_tracker_title: StringResource = StringResource(R.string.tr_tracker_title)

        val tr_duration_title: StringResource = StringResource(R.string.tr_duration_title)

        val tr_admin_title: StringResource = StringResource(R.string.tr_admin_title)

        val tr_receiver_title: StringResource = StringResource(R.string.tr_receiver_title)

        /**
         * The _one and _plural pairs are two separate plain strings, not a single plural resource.
         * The caller must pick one by count, for example _one when the count is 1 and _plural
         * otherwise. Adding a language with more plural forms needs new entries here.
         */
        val rewards_explore_earned_from_orders_plural: StringResource =
            StringResource(R.string.rewards_explore_earned_from_orders_plural)

        val rewards_explore_earned_from_orders_one: StringResource =
            StringResource(R.string.rewards_explore_earned_from_orders_one)

        val rewards_happy_hour_earned_from_orders_plural: StringResource =
            StringResource(R.string.rewards_happy_hour_earned_from_orders_plural)

        val rewards_happy_hour_earned_from_orders_one: StringResource =
            StringResource(R.string.rewards_happy_hour_earned_from_orders_one)

        val rewards_other_orders_from_orders_plural: StringResource =
            StringResource(R.string.rewards_other_orders_from_orders_plural)

        val rewards_other_orders_from_orders_one: StringResource =
            StringResource(R.string.rewards_other_orders_from_orders_one)

        val invited_friend_prompt_plural: StringResource =
            StringResource(R.string.invited_friend_prompt_plural)

        val invited_friend_prompt_one: StringResource =
            StringResource(R.string.invited_friend_prompt_one)

        val empty_selections_products_alert_message_first_plural: StringResource =
            StringResource(R.string.empty_selections_products_alert_message_first_plural)

        val empty_selections_products_alert_message_first_one: StringResource =
            StringResource(R.string.empty_selections_products_alert_message_first_one)

        val empty_selections_products_alert_message_second_plural: StringResource =
            StringResource(R.string.empty_selections_products_alert_message_second_plural)

        /**
         * The id is split over several lines only because of its length. It still points to a
         * single R.string key.
         */
        val empty_selections_products_alert_message_second_one: StringResource =
            StringResource(
                R.string.empty_selections_products_alert_message_second_one
            )

        val product_unavailable: StringResource = StringResource(R.string.product_unavailable)

        val i_want_it: StringResource = StringResource(R.string.i_want_it)

        /**
         * This pair follows the same split rule: the caller chooses _one or _plural by count.
         */
        val sm_bags_with_fee_plural: StringResource = StringResource(R.string.sm_bags_with_fee_plural)

        val sm_bags_with_fee_one: StringResource = StringResource(R.string.sm_bags_with_fee_one)

        val downloading_completed: StringResource = StringResource(R.string.downloading_completed)

        /**
         * These two entries point to different resource keys. The Android text is kept apart from
         * the general one, so editing one does not change the other.
         */
        val receipt_has_been_saved_to_path_android: StringResource =
            StringResource(R.string.receipt_has_been_saved_to_path_android)

        val receipt_has_been_saved_to_path: StringResource =
            StringResource(R.string.receipt_has_been_saved_to_path)

        val combine_and_win: StringResource = StringResource(R.string.combine_and_win)

        val i_suggest: StringResource = StringResource(R.string.i_suggest)

        val hour_text: StringResource = StringResource(R.string.hour_text)

        val email: StringResource = StringResource(R.string.email)

        val from_lowercase: StringResource = StringResource(R.string.from_lowercase)

        val friend_one: StringResource = StringResource(R.string.friend_one)

        val add_card_during_order_reward: StringResource =
            StringResource(R.string.add_card_during_order_reward)

        val already_earned: StringResource = StringResource(R.string.already_earned)

        val order_one: StringResource = StringResource(R.string.order_one)

        val go_order: StringResource = StringResource(R.string.go_order)

        val tell_us_what_you_didnt_like: StringResource =
            StringResource(R.string.tell_us_what_you_didnt_like)

        val product_volume_title_v2: StringResource = StringResource(R.string.product_volume_title_v2)

        val points_redeem_not_combined_with_coupon: StringResource =
            StringResource(R.string.points_redeem_not_combined_with_coupon)

        val congratulations_you_have_a_discount_coupon: StringResource =
            StringResource(R.string.congratulations_you_have_a_discount_coupon)

        val auto_login_failed: StringResource = StringResource(R.string.auto_login_failed)

        val new_login: StringResource = StringResource(R.string.new_login)

        val call_failed: StringResource = StringResource(R.string.call_failed)

        val location_services_disabled: StringResource =
            StringResource(R.string.location_services_disabled)

        val enable_location_services: StringResource =
            StringResource(R.string.enable_location_services)

        /**
         * The long name is the resource key itself. Shortening it here without renaming the
         * resource id would not compile.
         */
        val we_are_glad_you_like_the_app_and_we_commit_to_get_better_would_you_like_to_rate_us_in_the_app_store: StringResource =
            StringResource(
                R.string.we_are_glad_you_like_the_app_and_we_commit_to_get_better_would_you_like_to_rate_us_in_the_app_store
            )

        val share_text_title: StringResource = StringResource(R.string.share_text_title)

        val try_products: StringResource = StringResource(R.string.try_products)

        val try_product_from_shop: StringResource = StringResource(R.string.try_product_from_shop)

        val try_menu: StringResource = StringResource(R.string.try_menu)

        val try_menu_from_shop: StringResource = StringResource(R.string.try_menu_from_shop)

        val try_shop: StringResource = StringResource(R.string.try_shop)

        val hours: StringResource = StringResource(R.string.hours)

        val hour: StringResource = StringResource(R.string.hour)

        /**
         * Some pairs end in _other instead of _plural. Both suffixes are chosen by the caller in
         * the same way, so the suffix has to match the R.string key exactly.
         */
        val max_quantity_per_order_text_one: StringResource =
            StringResource(R.string.max_quantity_per_order_text_one)

        val max_quantity_per_order_text_other: StringResource =
            StringResource(R.string.max_quantity_per_order_text_other)

        val campaign_expired: StringResource = StringResource(R.string.campaign_expired)

        val call_support: StringResource = StringResource(R.string.call_support)

        val i_offer: StringResource = StringResource(R.string.i_offer)

        val come_to_box_together: StringResource = StringResource(R.string.come_to_box_together)

        val address_incomplete_error: StringResource =
            StringResource(R.string.address_incomplete_error)

        val confirm_address_fill_missing_details: StringResource =
            StringResource(R.string.confirm_address_fill_missing_details)

        val address_found_confirm_fill_details: StringResource =
            StringResource(R.string.address_found_confirm_fill_details)

        val bell_label: StringResource = StringResource(R.string.bell_label)

        val no_address_values_found: StringResource =
            StringResource(R.string.no_address_values_found)

        val contest_expiration: StringResource = StringResource(R.string.contest_expiration)

        /**
         * This is another _one/_other pair. The caller chooses between them by the item count.
         */
        val order_cart_more_items_one: StringResource =
            StringResource(R.string.order_cart_more_items_one)

        val order_cart_more_items_other: StringResource =
            StringResource(R.string.order_cart_more_items_other)

        val rewards_megabyte_duration_title_one: StringResource =
            StringResource(R.string.rewards_megabyte_duration_title_one)

        val rewards_megabyte_duration_title_other: StringResource =
            StringResource(R.string.rewards_megabyte_duration_title_other)

        val login_firststep_title: StringResource = StringResource(R.string.login_firststep_title)

        val set_tastes_not_enough_choices_label_one: StringResource =
            StringResource(R.string.set_tastes_not_enough_choices_label_one)

        val set_tastes_not_enough_choices_label_other: StringResource =
            StringResource(R.string.set_tastes_not_enough_choices_label_other)

        val contest_end: StringResource = StringResource(R.string.contest_end)

        val day_text: StringResource = StringResource(R.string.day_text)

        val days_text: StringResource = StringResource(R.string.days_text)

        /**
         * hour_one sits next to many_hours, hour, hours, hour_text, day_text and days_text. These
         * are separate keys, and none of them is picked by count automatically.
         */
        val hour_one: StringResource = StringResource(R.string.hour_one)

        val many_hours: StringResource = StringResource(R.string.many_hours)

        val payment_processing: StringResource = StringResource(R.string.payment_processing)

        val set_product_selection_free_items_one: StringResource =
            StringResource(R.string.set_product_selection_free_items_one)

        val set_product_selection_free_items_other: StringResource =
            StringResource(R.string.set_product_selection_free_items_other)

        val bag_lowercase: StringResource = StringResource(R.string.bag_lowercase)

        val bag_pricing: StringResource = StringResource(R.string.bag_pricing)

        /**
         * The mixed case in this name matches the resource key exactly. Resource lookup is case
         * sensitive, so the casing must not be normalised.
         */
        val shop_status_daasAreaUnavailable: StringResource =
            StringResource(R.string.shop_status_daasAreaUnavailable)

        val shop_status_outOfOrder: StringResource = StringResource(R.string.shop_status_outOfOrder)

        val not_available_chain_for_address: StringResource =
            StringResource(R.string.not_available_chain_for_address)

        val compliance_message: StringResource = StringResource(R.string.compliance_message)

        val coupon_day_label: StringResource = StringResource(R.string.coupon_day_label)

        val coupon_hour_label: StringResource = StringResource(R.string.coupon_hour_label)

        val coupon_specific_store: StringResource = StringResource(R.string.coupon_specific_store)

        val box_terms_of_use: StringResource = StringResource(R.string.box_terms_of_use)

        /**
         * Like the long entries above, this is wrapped across lines for length only and still
         * refers to one key.
         */
        val terms_and_conditions_for_the_provision_of_postal_services: StringResource =
            StringResource(
                R.string.terms_and_conditions_for_the_provision_of_postal_services
            )

        val charter_of_obligations_towards_consumers: StringResource =
            StringResource(R.string.charter_of_obligations_towards_consumers)

        val policy_against_misuse: StringResource = StringResource(R.string.policy_against_misuse)

        val complaint_handling_policy: StringResource =
            StringResource(R.string.complaint_handling_policy)

        val transparency_report: StringResource = StringResource(R.string.transparency_report)

        val accessibility_statement: StringResource =
            StringResource(R.string.accessibility_statement)
    }
}
