package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

// String resource handles, each wrapping an entry of R.string.
object MR {
    /**
     * Kotlin creates every handle below once, on first access to MR.strings, and keeps it for the
     * life of the process. Each R.string entry named here must exist in the generated resources,
     * or this object does not compile.
     */
    object strings {
        /**
         * Each property name repeats its R.string entry name, so a search for either finds the
         * other. Renaming only one side breaks that match, although the code still compiles if
         * both still exist.
         */
        val the_number_is_invalid = StringResource(R.string.the_number_is_invalid)
        val earn_up_to = StringResource(R.string.earn_up_to)
        val redeem3 = StringResource(R.string.redeem3)
        val products_lowercase = StringResource(R.string.products_lowercase)

        /**
         * Blank lines only group the entries. The order of the properties has no effect, because
         * each handle depends only on its own resource id.
         */
        val stores_lowercase = StringResource(R.string.stores_lowercase)
        val orders_lowercase = StringResource(R.string.orders_lowercase)
        val no_selected_address = StringResource(R.string.no_selected_address)
        val monday = StringResource(R.string.monday)
        val tuesday = StringResource(R.string.tuesday)
        val wednesday = StringResource(R.string.wednesday)
        val thursday = StringResource(R.string.thursday)
        val friday = StringResource(R.string.friday)
        val saturday = StringResource(R.string.saturday)
        val sunday = StringResource(R.string.sunday)

        val ingredients_lowercase = StringResource(R.string.ingredients_lowercase)
        val your_available_points_are_not_enough_to_add_another_box_in_your_cart = StringResource(R.string.your_available_points_are_not_enough_to_add_another_box_in_your_cart)

        val logout = StringResource(R.string.logout)
        val enter_your_address_here = StringResource(R.string.enter_your_address_here)
        val are_you_sure_you_want_to_delete_this_address = StringResource(R.string.are_you_sure_you_want_to_delete_this_address)
        val zip_code = StringResource(R.string.zip_code)
        val city_area = StringResource(R.string.city_area)
        val street = StringResource(R.string.street)
        val doorbell = StringResource(R.string.doorbell)
        val floor = StringResource(R.string.floor)

        val e_g_building_b_side_entrance_be_careful_of_the_dog = StringResource(R.string.e_g_building_b_side_entrance_be_careful_of_the_dog)

        val here_you_can_set_the_address_and_time_you_want_to_receive_your_order_as_well_as_always_see_your_available_points = StringResource(R.string.here_you_can_set_the_address_and_time_you_want_to_receive_your_order_as_well_as_always_see_your_available_points)
        /**
         * ok_label, ok_button and ok wrap three separate resource entries. Pointing a caller at a
         * different one can change the text it shows, even where the current translations match.
         */
        val ok_label = StringResource(R.string.ok_label)

        /**
         * Entries ending in a digit, such as where_to_deliver2, are separate resources from any
         * unsuffixed entry of the same stem. The suffix is part of the resource name and must be
         * kept exactly.
         */
        val where_to_deliver2 = StringResource(R.string.where_to_deliver2)
        val we_found_you_add_remaining_address_details_where_you_want_to_receive_your_food = StringResource(R.string.we_found_you_add_remaining_address_details_where_you_want_to_receive_your_food)

        val enter_your_address_and_start_ordering = StringResource(R.string.enter_your_address_and_start_ordering)
        val choose_where_you_want_to_receive_your_meal_and_start_ordering2 = StringResource(R.string.choose_where_you_want_to_receive_your_meal_and_start_ordering2)
        val result_sorting = StringResource(R.string.result_sorting)
        val discover_stores = StringResource(R.string.discover_stores)
        val search_for_store_or_product = StringResource(R.string.search_for_store_or_product)

        /**
         * This handle, like we_found_d, stores only the id. Any values the text needs are not held
         * here.
         */
        val for_every_d_of_order_earn_discount_for_every_d_points_you_redeem = StringResource(R.string.for_every_d_of_order_earn_discount_for_every_d_points_you_redeem)

        val search_for_store_dish_or_material = StringResource(R.string.search_for_store_dish_or_material)
        val postal_code = StringResource(R.string.postal_code)
        val address2 = StringResource(R.string.address2)
        val number = StringResource(R.string.number)
        val vat_number = StringResource(R.string.vat_number)
        val business_name = StringResource(R.string.business_name)

        val are_you_sure_you_want_to_cancel_your_order = StringResource(R.string.are_you_sure_you_want_to_cancel_your_order)

        val card_number2 = StringResource(R.string.card_number2)
        val change_address = StringResource(R.string.change_address)
        val the_address_you_selected_is_not_served_by_this_store_would_you_like_to_choose_another_address_to_continue = StringResource(R.string.the_address_you_selected_is_not_served_by_this_store_would_you_like_to_choose_another_address_to_continue)
        val redeem_bonus_points = StringResource(R.string.redeem_bonus_points)

        val redeem_them_when_sending_your_order_and_earn_each = StringResource(R.string.redeem_them_when_sending_your_order_and_earn_each)

        val no = StringResource(R.string.no)
        val your_card_balance_is_not_sufficient_to_complete_this_order_you_can_choose_another_payment_method_to_continue = StringResource(R.string.your_card_balance_is_not_sufficient_to_complete_this_order_you_can_choose_another_payment_method_to_continue)
        val a_previous_order_for_which_you_requested_points_redemption_has_not_been_delivered_yet_you_can_redeem_your_points_for_a_new_order_after_the_previous_one_is_delivered = StringResource(R.string.a_previous_order_for_which_you_requested_points_redemption_has_not_been_delivered_yet_you_can_redeem_your_points_for_a_new_order_after_the_previous_one_is_delivered)

        val back = StringResource(R.string.back)
        /**
         * The trailing underscore is needed because continue is a Kotlin keyword and cannot be a
         * plain property name. The underlying resource entry is named continue_ as well, so the
         * two names must be renamed together.
         */
        val continue_ = StringResource(R.string.continue_)

        val something_went_wrong = StringResource(R.string.something_went_wrong)
        val edenred_card_payment_service_is_temporarily_unavailable_you_can_choose_another_payment_method_to_continue = StringResource(R.string.edenred_card_payment_service_is_temporarily_unavailable_you_can_choose_another_payment_method_to_continue)
        val required_to_redeem_the_coupon_select_it_before_sending_the_order = StringResource(R.string.required_to_redeem_the_coupon_select_it_before_sending_the_order)
        val with_ticket_restaurant_card_choose_alternative_payment_card_to_continue = StringResource(R.string.with_ticket_restaurant_card_choose_alternative_payment_card_to_continue)
        val you_cannot_donate_to_charity_with_ticket_restaurant_card_choose_alternative_payment_card_to_continue = StringResource(R.string.you_cannot_donate_to_charity_with_ticket_restaurant_card_choose_alternative_payment_card_to_continue)
        val you_cannot_give_tip_to_delivery_person_with_ticket_restaurant_card_choose_alternative_payment_card_to_continue = StringResource(R.string.you_cannot_give_tip_to_delivery_person_with_ticket_restaurant_card_choose_alternative_payment_card_to_continue)
        val choose_card_payment_to_donate_to_charity = StringResource(R.string.choose_card_payment_to_donate_to_charity)
        val choose_card_payment_to_give_tip_to_delivery_person = StringResource(R.string.choose_card_payment_to_give_tip_to_delivery_person)
        val you_have_not_met_the_minimum_order_required_to_redeem_the_coupon_select_it_before_sending_the_order = StringResource(R.string.you_have_not_met_the_minimum_order_required_to_redeem_the_coupon_select_it_before_sending_the_order)
        val you_can_add_more_products_to_cart_to_get_it = StringResource(R.string.you_can_add_more_products_to_cart_to_get_it)

        val the_redemption_cannot_be_processed_because_your_cart_value_is_less_than = StringResource(R.string.the_redemption_cannot_be_processed_because_your_cart_value_is_less_than)
        val dont_forget = StringResource(R.string.dont_forget)
        val recheck_the_products_in_your_cart_and_try_sending_the_order_again = StringResource(R.string.recheck_the_products_in_your_cart_and_try_sending_the_order_again)
        val link_not_found = StringResource(R.string.link_not_found)

        val prices_for_some_products_in_your_cart_have_been_updated_the_new_final_order_price_is = StringResource(R.string.prices_for_some_products_in_your_cart_have_been_updated_the_new_final_order_price_is)
        val to_get_the_discount_we_set_card_payment_as_payment_method_and_prefilled_the_discount_coupon = StringResource(R.string.to_get_the_discount_we_set_card_payment_as_payment_method_and_prefilled_the_discount_coupon)
        val you_have_discount = StringResource(R.string.you_have_discount)
        val add_more_products_from_store_or_choose = StringResource(R.string.add_more_products_from_store_or_choose)
        val your_cart_is_not_sufficient_to_continue_in = StringResource(R.string.your_cart_is_not_sufficient_to_continue_in)
        /**
         * The trailing underscore is needed because is is a Kotlin keyword. As with continue_, the
         * resource entry carries the same name, so a rename must touch both.
         */
        val is_ = StringResource(R.string.is_)
        val points2 = StringResource(R.string.points2)
        val the_minimum_order_price_for = StringResource(R.string.the_minimum_order_price_for)
        val multiple_points = StringResource(R.string.multiple_points)
        val and_earn2 = StringResource(R.string.and_earn2)
        val and = StringResource(R.string.and)
        val the_box_hour_has_ended_for_today_you_can_order_tomorrow_between = StringResource(R.string.the_box_hour_has_ended_for_today_you_can_order_tomorrow_between)
        val the_box_hour_has_ended_for_today = StringResource(R.string.the_box_hour_has_ended_for_today)
        val add_card = StringResource(R.string.add_card)

        val you_dont_have_enough_bonus_points_to_redeem = StringResource(R.string.you_dont_have_enough_bonus_points_to_redeem)
        val contact_phone_is_required = StringResource(R.string.contact_phone_is_required)

        val we_will_remove_the_product_from_your_order_and_adjust_the_final_cost = StringResource(R.string.we_will_remove_the_product_from_your_order_and_adjust_the_final_cost)

        val store_phone = StringResource(R.string.store_phone)

        val instructions = StringResource(R.string.instructions)
        val closed = StringResource(R.string.closed)
        val for_orders = StringResource(R.string.for_orders)

        val gb_for_your_mobile = StringResource(R.string.gb_for_your_mobile)

        val up_to2 = StringResource(R.string.up_to2)
        val when_do_you_want_to_receive_them = StringResource(R.string.when_do_you_want_to_receive_them)
        val acceptance = StringResource(R.string.acceptance)
        val data_protection_policy = StringResource(R.string.data_protection_policy)

        val customization_terms = StringResource(R.string.customization_terms)
        val data_protection2 = StringResource(R.string.data_protection2)

        val terms_of_use_and_customization = StringResource(R.string.terms_of_use_and_customization)
        val to_receive_suggestions_based_on_my_preferences = StringResource(R.string.to_receive_suggestions_based_on_my_preferences)

        val disagree = StringResource(R.string.disagree)
        val agree = StringResource(R.string.agree)
        val you_can_always_find_the_invitation_to_friends_in_your_profile = StringResource(R.string.you_can_always_find_the_invitation_to_friends_in_your_profile)
        val search_for_store_dish_or_material2 = StringResource(R.string.search_for_store_dish_or_material2)

        val box_is_expanding_we_will_be_able_to_serve_your_area_very_soon_choose_another_address_or_add_a_new_one_to_see_stores_that_serve_you = StringResource(R.string.box_is_expanding_we_will_be_able_to_serve_your_area_very_soon_choose_another_address_or_add_a_new_one_to_see_stores_that_serve_you)
        val coming_soon_near_you = StringResource(R.string.coming_soon_near_you)

        val reviews = StringResource(R.string.reviews)
        val minimum_order = StringResource(R.string.minimum_order)
        val delivery2 = StringResource(R.string.delivery2)
        val filters = StringResource(R.string.filters)
        val want_supermarket_choose_shopping_category_and_search_for_stores_and_products = StringResource(R.string.want_supermarket_choose_shopping_category_and_search_for_stores_and_products)
        val hungry_choose_food_category_and_search_for_stores_and_dishes = StringResource(R.string.hungry_choose_food_category_and_search_for_stores_and_dishes)
        /**
         * The handle stores only the resource id. Any value that the text takes is supplied
         * wherever the handle is turned into text, not here.
         */
        val we_found_d = StringResource(R.string.we_found_d)

        val camera = StringResource(R.string.camera)
        val photo_library = StringResource(R.string.photo_library)
        val change_photo = StringResource(R.string.change_photo)

        val tell_us_how_we_can_improve_your_opinion_is_valuable = StringResource(R.string.tell_us_how_we_can_improve_your_opinion_is_valuable)
        val we_found_products = StringResource(R.string.we_found_products)

        val exclusively_for_dorvovik_users = StringResource(R.string.exclusively_for_dorvovik_users)
        val exclusively_for = StringResource(R.string.exclusively_for)
        val here_you_can_see_the_contests_you_won_and_get_all_the_necessary_information = StringResource(R.string.here_you_can_see_the_contests_you_won_and_get_all_the_necessary_information)

        val you_are_about_to_delete_your_box_profile_this_action_is_permanent_and_irreversible_after_deleting_your_profile_you_will_have_to_create_an_account_again_do_you_wish_to_delete_your_profile = StringResource(R.string.you_are_about_to_delete_your_box_profile_this_action_is_permanent_and_irreversible_after_deleting_your_profile_you_will_have_to_create_an_account_again_do_you_wish_to_delete_your_profile)
        val mobile = StringResource(R.string.mobile)
        val mobile_numbers_included_in_your_dorvovik_id = StringResource(R.string.mobile_numbers_included_in_your_dorvovik_id)
        val here_you_can_delete_your_box_profile_this_action_is_permanent_and_irreversible_after_deleting_your_profile_you_will_have_to_create_an_account_again = StringResource(R.string.here_you_can_delete_your_box_profile_this_action_is_permanent_and_irreversible_after_deleting_your_profile_you_will_have_to_create_an_account_again)
        val you_can_edit_your_mobile_number_so_we_can_contact_you_for_your_order = StringResource(R.string.you_can_edit_your_mobile_number_so_we_can_contact_you_for_your_order)
        val every_day_to_help_you = StringResource(R.string.every_day_to_help_you)
        val for_any_problem_you_can_call_our_team_at = StringResource(R.string.for_any_problem_you_can_call_our_team_at)

        val save = StringResource(R.string.save)
        val you_earn = StringResource(R.string.you_earn)
        val add_new_address2 = StringResource(R.string.add_new_address2)
        val my_addresses = StringResource(R.string.my_addresses)

        val unfortunately_your_device_does_not_have_enough_memory_to_run_the_app_please_free_up_some_memory_and_try_again = StringResource(R.string.unfortunately_your_device_does_not_have_enough_memory_to_run_the_app_please_free_up_some_memory_and_try_again)
        val insufficient_memory_space = StringResource(R.string.insufficient_memory_space)
        val frequently_asked_questions = StringResource(R.string.frequently_asked_questions)
        val add_to_cart = StringResource(R.string.add_to_cart)
        val send_again_in = StringResource(R.string.send_again_in)
        val please_enter_this_code_here = StringResource(R.string.please_enter_this_code_here)
        val we_have_sent_you_a_code_via_email_to = StringResource(R.string.we_have_sent_you_a_code_via_email_to)
        val we_have_sent_you_a_code_via_sms_to = StringResource(R.string.we_have_sent_you_a_code_via_sms_to)
        val confirm_deletion = StringResource(R.string.confirm_deletion)
        val are_you_sure_you_want_to_delete_your_card = StringResource(R.string.are_you_sure_you_want_to_delete_your_card)
        val you_can_add_and_save_cards_for_your_online_payments_when_completing_an_order_to_remove_a_card_swipe_it_to_the_left = StringResource(R.string.you_can_add_and_save_cards_for_your_online_payments_when_completing_an_order_to_remove_a_card_swipe_it_to_the_left)
        val you_can_add_and_save_cards_for_your_online_payments_when_completing_an_order = StringResource(R.string.you_can_add_and_save_cards_for_your_online_payments_when_completing_an_order)

        /**
         * cancel2 is distinct from any other cancel entry. It must keep the suffix to resolve to
         * the same resource.
         */
        val cancel2 = StringResource(R.string.cancel2)

        val i_have_read_and_accept_the = StringResource(R.string.i_have_read_and_accept_the)
        val to_participate_in_the_contest_you_will_need_to_accept_the_terms_of_the_contest_and_fill_in_your_mobile_phone_number_in_the_field_below_your_mobile_will_be_needed_to_contact_you_via_sms_in_case_you_are_one_of_the_winners_and_will_not_be_used_for_any_other_purpose = StringResource(R.string.to_participate_in_the_contest_you_will_need_to_accept_the_terms_of_the_contest_and_fill_in_your_mobile_phone_number_in_the_field_below_your_mobile_will_be_needed_to_contact_you_via_sms_in_case_you_are_one_of_the_winners_and_will_not_be_used_for_any_other_purpose)

        val terms_of_the_contest = StringResource(R.string.terms_of_the_contest)
        val contact_phone = StringResource(R.string.contact_phone)
        val ok = StringResource(R.string.ok)
        val your_registration_in_the_contest_was_made_on = StringResource(R.string.your_registration_in_the_contest_was_made_on)
        val entries = StringResource(R.string.entries)
        val entry = StringResource(R.string.entry)

        val are_you_sure_you_do_not_want_to_accept_your_gift_this_action_is_irreversible = StringResource(R.string.are_you_sure_you_do_not_want_to_accept_your_gift_this_action_is_irreversible)
        val the_gift_reception_has_been_canceled_the_gift_will_be_received_by_the_next_runner_up = StringResource(R.string.the_gift_reception_has_been_canceled_the_gift_will_be_received_by_the_next_runner_up)
        val congratulations = StringResource(R.string.congratulations)
        val we_found = StringResource(R.string.we_found)
        val products_capital = StringResource(R.string.products_capital)
        val order = StringResource(R.string.order)
        val are_you_sure_you_want_to_remove_your_card_you_will_need_to_enter_it_again_the_next_time_you_want_to_order_from_a_store = StringResource(R.string.are_you_sure_you_want_to_remove_your_card_you_will_need_to_enter_it_again_the_next_time_you_want_to_order_from_a_store)
        val you_can_see_your_supermarket_cards_your_points_and_use_them_for_online_purchases_and_in_physical_stores_of_your_favorite_supermarket_chain = StringResource(R.string.you_can_see_your_supermarket_cards_your_points_and_use_them_for_online_purchases_and_in_physical_stores_of_your_favorite_supermarket_chain)
        val you_can_add_and_save_supermarket_cards_when_ordering_from_supported_stores = StringResource(R.string.you_can_add_and_save_supermarket_cards_when_ordering_from_supported_stores)

        val you_can_always_view_the_changes_in_terms_and_personalization_in_your_profile = StringResource(R.string.you_can_always_view_the_changes_in_terms_and_personalization_in_your_profile)
        val personalization_terms_updated = StringResource(R.string.personalization_terms_updated)
        val data_protection_terms_updated = StringResource(R.string.data_protection_terms_updated)
        val terms_of_use_updated = StringResource(R.string.terms_of_use_updated)
        val personalization_terms = StringResource(R.string.personalization_terms)
        val terms_of_use = StringResource(R.string.terms_of_use)
        val cosmocard = StringResource(R.string.cosmocard)
        val dorvovik_postpaid_plan = StringResource(R.string.dorvovik_postpaid_plan)

        val in_progress_it_will_be_ready_for_pickup_around = StringResource(R.string.in_progress_it_will_be_ready_for_pickup_around)
        val in_progress_it_will_be_at_your_door_around = StringResource(R.string.in_progress_it_will_be_at_your_door_around)
        val it_will_be_ready_for_pickup = StringResource(R.string.it_will_be_ready_for_pickup)
        val it_will_be_at_your_door = StringResource(R.string.it_will_be_at_your_door)
        val waiting_for_store_to_accept_your_order = StringResource(R.string.waiting_for_store_to_accept_your_order)
        val your_order_is_on_the_way = StringResource(R.string.your_order_is_on_the_way)
        val pay_with_ticket_restaurant_card = StringResource(R.string.pay_with_ticket_restaurant_card)
        val cash_or_pos_on_delivery = StringResource(R.string.cash_or_pos_on_delivery)
        val the_card = StringResource(R.string.the_card)
        val add_new_address = StringResource(R.string.add_new_address)

        val ok_button = StringResource(R.string.ok_button)
        val config_address_later = StringResource(R.string.config_address_later)
        val from_points_and_coupons = StringResource(R.string.from_points_and_coupons)
        val for_your_purchases = StringResource(R.string.for_your_purchases)
        val congrats = StringResource(R.string.congrats)
        /**
         * The tr_ entries form one prefixed group. Keeping the prefix lets them be found together
         * in both this object and the resource files.
         */
        val tr_main_view_title = StringResource(R.string.tr_main_view_title)
        val tr_accept = StringResource(R.string.tr_accept)
        val tr_reject = StringResource(R.string.tr_reject)
        val tr_save_changes = StringResource(R.string.tr_save_changes)
        val tr_more_info = StringResource(R.string.tr_more_info)
        val tr_terms_text = StringResource(R.string.tr_terms_text)
    }
}
