package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

// Nested strings object of MR: private string resource references that wrap the R.string entries.
object MR {
  /**
   * Lower-case object name mirrors the generated R.string access style. Every entry below is
   * private, so it can be read only from code inside MR.strings.
   */
  object strings {

    /**
     * Each property wraps the Android resource id from the module's generated R class. The text is
     * not copied here: it is looked up from the id when the resource is resolved, so the active
     * locale decides the wording. The property name matches its R.string key one to one, and that
     * pairing is the rule for adding entries.
     */
    private val points_and_earn = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points_and_earn)

    private val and_earn = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.and_earn)

    private val redeem_points_and_get_discount = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem_points_and_get_discount)

    private val and_earn_discount = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.and_earn_discount)

    private val you_redeem = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_redeem)

    /**
     * A numeric suffix such as 2 or 3 is part of the resource key itself. Keep it as it is,
     * because the key must stay unique in R.string and the property name must stay equal to it.
     */
    private val redeem2 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem2)

    private val and_you_earn = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.and_you_earn)

    private val you_redeem_the_code = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_redeem_the_code)

    private val you_have_available_coupons_to_redeem = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_have_available_coupons_to_redeem)

    private val redeem_points_and_get_discount_up_to = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem_points_and_get_discount_up_to)

    private val redeem_points_and_earn = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem_points_and_earn)

    private val points_and_dont_worry_if_you_have_cash_on_you = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points_and_dont_worry_if_you_have_cash_on_you)

    private val pay_online_with_your_card_and_earn = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.pay_online_with_your_card_and_earn)

    private val pay_online_with_your_card_and_dont_worry_if_you_have_cash_on_you = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.pay_online_with_your_card_and_dont_worry_if_you_have_cash_on_you)

    private val to_acquire_the_offer_you_need = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.to_acquire_the_offer_you_need)

    private val you_will_get_the_gb_on = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_will_get_the_gb_on)

    private val congratulations_with_the_completion_of_your_order_you_earned = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.congratulations_with_the_completion_of_your_order_you_earned)

    /**
     * This is a separate key from the, and it may carry different wording. Check the key before
     * swapping one for the other.
     */
    private val the2 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the2)

    private val the_first_free2 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_first_free2)

    private val select_the_address_where_you_want_to_receive_your_meal = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.select_the_address_where_you_want_to_receive_your_meal)

    private val your_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_order)

    private val points_for = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points_for)

    private val gb_with = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.gb_with)

    /**
     * Generic names like name, address and share are still only resource keys here. Within this
     * object they refer to the string entry, not to any data field.
     */
    private val name = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.name)

    private val address = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.address)

    private val you_have_free_delivery = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_have_free_delivery)

    private val you_can_send_your_order_normally = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_can_send_your_order_normally)

    private val exclusive_offer = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.exclusive_offer)

    private val dont_worry_since_you_have_selected = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.dont_worry_since_you_have_selected)

    private val the_minimum_order_price_is = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_minimum_order_price_is)

    private val remaining_items = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.remaining_items)

    private val for_minimum_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_minimum_order)

    private val remaining = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.remaining)

    private val you_have_selected = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_have_selected)

    private val gb_for = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.gb_for)

    private val days = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.days)

    private val you_will_be_notified_via_sms_once_you_receive_the_gb_on_your_number = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_will_be_notified_via_sms_once_you_receive_the_gb_on_your_number)

    private val congratulations_with_your_order_you_got = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.congratulations_with_your_order_you_got)

    private val the_product_includes_fee = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_product_includes_fee)

    private val points_earned = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points_earned)

    private val redeem_status = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem_status)

    private val your_available_points_balance_is_not_enough_to_choose_this_amount_for_redemption = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_available_points_balance_is_not_enough_to_choose_this_amount_for_redemption)

    /**
     * The _d parts of this key are part of its name as generated. Any placeholders live in the
     * resource text, so whoever formats the string must supply arguments that fit that text.
     */
    private val to_get_d_discount_your_cart_must_be_at_least_d = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.to_get_d_discount_your_cart_must_be_at_least_d)

    private val you_cannot_get_a_discount_on_your_order_because_your_cart_is_zero = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_cannot_get_a_discount_on_your_order_because_your_cart_is_zero)

    private val you_dont_have_enough_points_to_redeem = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_dont_have_enough_points_to_redeem)

    private val points_to_redeem_drag_the_bar_to_start_earning = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points_to_redeem_drag_the_bar_to_start_earning)

    private val take_away_in = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.take_away_in)

    private val delivery_in = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.delivery_in)

    private val first_free_no_counter = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.first_free_no_counter)

    private val the = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the)

    private val the_first_free = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_first_free)

    private val extra_ingredients = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.extra_ingredients)

    private val and_up_to = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.and_up_to)

    /**
     * Like the others, this key is matched only by name. Its wording, and any date or time
     * placeholders, come from the resource files.
     */
    private val reopens_on_eeee_at_hhmm = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.reopens_on_eeee_at_hhmm)

    private val reopens_tomorrow_at_hhmm = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.reopens_tomorrow_at_hhmm)

    private val reopens_at_hhmm = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.reopens_at_hhmm)

    private val for_your_mobile = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_your_mobile)

    private val you_have_balance_of = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_have_balance_of)

    private val last_redeem = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.last_redeem)

    private val valid_until = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.valid_until)

    private val rating_delivery_time_d_minutes_minimum_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.rating_delivery_time_d_minutes_minimum_order)

    private val many_choices_for_burgers_vegan = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.many_choices_for_burgers_vegan)

    private val preparation = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.preparation)

    private val see_more_stores = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.see_more_stores)

    private val offer_lowercase = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.offer_lowercase)

    private val offer_capital = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.offer_capital)

    private val store_lowercase = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.store_lowercase)

    private val store_capital = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.store_capital)

    private val product_lowercase = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.product_lowercase)

    private val product_capital = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.product_capital)

    private val manage_trackers = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.manage_trackers)

    private val invite_friends3 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.invite_friends3)

    private val i_have_a_gift_coupon = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.i_have_a_gift_coupon)

    private val payment_cards2 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.payment_cards2)

    private val food_or_shopping_anything_you_want_in_more_than_stores = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.food_or_shopping_anything_you_want_in_more_than_stores)

    private val redeem_points_for_gb_discounts = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem_points_for_gb_discounts)

    private val the_delivery_that_always_earns_you_points_in_every_store_dish = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_delivery_that_always_earns_you_points_in_every_store_dish)

    private val because_you_like_cuisine_name = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.because_you_like_cuisine_name)

    private val order_scheduling = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.order_scheduling)

    private val are_you_sure_you_want_to_delete_this_notification_from_your_history = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.are_you_sure_you_want_to_delete_this_notification_from_your_history)

    private val delete_notification = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.delete_notification)

    private val when_we_have_something_interesting_to_tell_you_you_will_find_it_here = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.when_we_have_something_interesting_to_tell_you_you_will_find_it_here)

    private val your_device_does_not_support_this_feature = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_device_does_not_support_this_feature)

    private val our_team_is_available_every_day_to_help_you_with_any_question_you_have = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.our_team_is_available_every_day_to_help_you_with_any_question_you_have)

    /**
     * Only the key is referenced here. The displayed text comes entirely from the string resources
     * of each locale.
     */
    private val kifissias_avenue_no_marousi = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.kifissias_avenue_no_marousi)

    private val follow_us_on_social_media = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.follow_us_on_social_media)

    private val enjoying_box = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.enjoying_box)

    private val share = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.share)

    private val how_was_the_delivery_from_box = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.how_was_the_delivery_from_box)

    private val forgot_your_code = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.forgot_your_code)

    private val at = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.at)

    private val at_prefix_for_time = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.at_prefix_for_time)

    private val you_can_contact_the_supermarket = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_can_contact_the_supermarket)

    private val for_any_issue_related_to_verification = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_any_issue_related_to_verification)

    private val of_the_card = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.of_the_card)

    private val of_email = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.of_email)

    private val please_enter_this_code_in_the_field_below = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.please_enter_this_code_in_the_field_below)

    private val we_have_sent_you_a_code_to = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.we_have_sent_you_a_code_to)

    private val personal_data_protection = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.personal_data_protection)

    private val terms_of_use_of = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.terms_of_use_of)

    /**
     * Long keys built from model names are kept exactly as generated. Shortening the property name
     * alone would break the one-to-one match with R.string.
     */
    private val and_to_send_my_data_to_supermarket_loyaltyinfomodelsmname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.and_to_send_my_data_to_supermarket_loyaltyinfomodelsmname)

    private val for_the_completion_of_my_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_the_completion_of_my_order)

    private val for_the_creation_of_my_new_card = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_the_creation_of_my_new_card)

    private val i_wish_my_data_to_be_provided_to_the_supermarket_loyaltyinfomodelsmname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.i_wish_my_data_to_be_provided_to_the_supermarket_loyaltyinfomodelsmname)

    private val i_have_been_informed_and_agree_with_the_terms_of_use_of_loyaltyinfomodelshortcardname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.i_have_been_informed_and_agree_with_the_terms_of_use_of_loyaltyinfomodelshortcardname)

    private val from_the_store_for_the_issuance_and_use_of_loyaltyinfomodelshortcardname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.from_the_store_for_the_issuance_and_use_of_loyaltyinfomodelshortcardname)

    private val i_have_been_informed_about = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.i_have_been_informed_about)

    private val personal_data_processing = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.personal_data_processing)

    private val if_you_get_a_card_later_you_can_add_it_and_enjoy_all_the_benefits_and_discounts_from_supermarket_loyaltyinfomodelsmname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.if_you_get_a_card_later_you_can_add_it_and_enjoy_all_the_benefits_and_discounts_from_supermarket_loyaltyinfomodelsmname)

    private val dont_worry_you_can_complete_your_order_normally = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.dont_worry_you_can_complete_your_order_normally)

    private val you_dont_have_a_loyaltyinfomodelsmname_card = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_dont_have_a_loyaltyinfomodelsmname_card)

    private val supermarket_loyaltyinfomodelsmname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.supermarket_loyaltyinfomodelsmname)

    private val you_use_it_and = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_use_it_and)

    private val at_physical_stores = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.at_physical_stores)

    private val at_the_online_store = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.at_the_online_store)

    private val collect_redeem_points_from_supermarket_loyaltyinfomodelsmname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.collect_redeem_points_from_supermarket_loyaltyinfomodelsmname)

    private val we_will_create_a_new_card_for_you_to = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.we_will_create_a_new_card_for_you_to)

    private val i_wish_my_loyalty_card_to_remain_saved_in_box_for_future_orders = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.i_wish_my_loyalty_card_to_remain_saved_in_box_for_future_orders)

    private val for_point_registration_and_discount_provision = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_point_registration_and_discount_provision)

    private val and_i_wish_my_data_to_be_provided_to_the_supermarket_loyaltyinfomodelsmname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.and_i_wish_my_data_to_be_provided_to_the_supermarket_loyaltyinfomodelsmname)

    private val of_loyaltyinfomodelshortcardname = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.of_loyaltyinfomodelshortcardname)

    private val terms_of_use2 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.terms_of_use2)

    private val the_number_of = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_number_of)

    private val card_number3 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.card_number3)

    private val your_email = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_email)

    private val create_card = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.create_card)

    private val points_and_earn_discounts_for_your_orders_at_supermarkets = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points_and_earn_discounts_for_your_orders_at_supermarkets)

    private val redeem_your = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.redeem_your)

    private val collect_redeem_points_from_supermarket = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.collect_redeem_points_from_supermarket)

    private val you_can_use_it_for_your_order_on_box_to = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_can_use_it_for_your_order_on_box_to)

    private val we_found_the = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.we_found_the)

    private val ready_new = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.ready_new)

    /**
     * or is only an infix function name in Kotlin, not a keyword, so it works as a property name
     * without backticks.
     */
    private val or = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.or)

    private val type_the_email_you_want_to_create_the_new = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.type_the_email_you_want_to_create_the_new)

    private val type_the_mobile_phone_number_you_want_to_create_the_new = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.type_the_mobile_phone_number_you_want_to_create_the_new)

    private val i_wish_my_loyalty_card_to_remain_saved = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.i_wish_my_loyalty_card_to_remain_saved)

    private val on_the_box_platform_for_future_orders = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.on_the_box_platform_for_future_orders)

    private val the_coupon_code_is = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_coupon_code_is)

    private val invite_friends = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.invite_friends)

    private val friends_lowercase = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.friends_lowercase)

    private val you_can_invite_up_to = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_can_invite_up_to)

    private val you_can_get_your_code_from_the_my_dorvovik_app_whats_up_app_or_sending_blank_sms_to_cost_including_vat = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_can_get_your_code_from_the_my_dorvovik_app_whats_up_app_or_sending_blank_sms_to_cost_including_vat)

    private val arrived_at_your_door_at = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.arrived_at_your_door_at)

    private val around = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.around)

    private val you_will_be_able_to_track_your_order_live_on_the_map = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_will_be_able_to_track_your_order_live_on_the_map)

    private val your_order_was_accepted = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_order_was_accepted)

    private val your_order_was_not_accepted = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_order_was_not_accepted)

    private val unfortunately_your_order_could_not_be_fulfilled_due_to_unavailability_of_delivery_person = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.unfortunately_your_order_could_not_be_fulfilled_due_to_unavailability_of_delivery_person)

    private val delivery_to_addresstype = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.delivery_to_addresstype)

    private val you_will_receive_a_notification_about_your_order_status_once_the_store_opens = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_will_receive_a_notification_about_your_order_status_once_the_store_opens)

    private val delivery_details_label = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.delivery_details_label)

    private val delivery_invoices_label = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.delivery_invoices_label)

    private val order_title = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.order_title)

    private val order_code = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.order_code)

    private val order_creation_date = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.order_creation_date)

    private val gemi_number_subtitle = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.gemi_number_subtitle)

    private val store_phone_subtitle = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.store_phone_subtitle)

    private val recipient_title = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.recipient_title)

    private val recipient_full_name = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.recipient_full_name)

    private val administrator_title = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.administrator_title)

    private val points3 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.points3)

    /**
     * The trailing underscore is needed because in is a reserved Kotlin keyword. The resource key
     * carries the same underscore, so the two names still match.
     */
    private val in_ = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.in_)

    private val has_been_created = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.has_been_created)

    private val order_delivery_in = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.order_delivery_in)

    private val your = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your)

    private val contact_the_store = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.contact_the_store)

    private val for_the_number = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.for_the_number)

    private val earn_better_gb_packages_from = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.earn_better_gb_packages_from)

    private val offers_lowercase = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.offers_lowercase)

    private val recent_orders = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.recent_orders)

    private val it_is_beneficial_for_you = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.it_is_beneficial_for_you)

    private val the_store_can_serve_scheduled_order_for = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_store_can_serve_scheduled_order_for)

    private val due_to_unavailable_time_the_store_cannot_serve_you_you_can_order_from_another_store = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.due_to_unavailable_time_the_store_cannot_serve_you_you_can_order_from_another_store)

    /**
     * at2 sits next to at and at_prefix_for_time as a separate key. All three resolve
     * independently, so editing the text of one does not affect the others.
     */
    private val at2 = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.at2)

    private val the_delivery_time_you_selected_is_not_available_you_can_schedule_an_order_for = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_delivery_time_you_selected_is_not_available_you_can_schedule_an_order_for)

    private val the_store_does_not_serve_the_address = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_store_does_not_serve_the_address)

    private val but_you_can_order_from_the_store_normally = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.but_you_can_order_from_the_store_normally)

    private val unless_the_store_has_set_a_higher_minimum_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.unless_the_store_has_set_a_higher_minimum_order)

    private val the_coupon_will_be_added_automatically_at_the_last_step_of_the_order_it_is_valid_for_orders_from = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_coupon_will_be_added_automatically_at_the_last_step_of_the_order_it_is_valid_for_orders_from)

    private val your_available_points_are_not_enough_for_minimum_redeem = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.your_available_points_are_not_enough_for_minimum_redeem)

    private val delivery_by_box = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.delivery_by_box)

    private val unavailable_products = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.unavailable_products)

    /**
     * Singular and plural wordings are separate keys rather than one quantity string. The caller
     * picks between this entry and the one that follows.
     */
    private val you_must_add_ingredients_to_the_product = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_must_add_ingredients_to_the_product)

    private val you_must_add_ingredients_to_the_products = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_must_add_ingredients_to_the_products)

    private val where_can_i_find_the_code = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.where_can_i_find_the_code)

    private val you_did_not_meet_the_minimum_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_did_not_meet_the_minimum_order)

    private val because_you_did_not_meet_the_minimum_order_should_we_proceed = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.because_you_did_not_meet_the_minimum_order_should_we_proceed)

    private val you_will_continue_your_order_without = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_will_continue_your_order_without)

    private val the_offers = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_offers)

    private val the_offer = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_offer)

    private val at_this_time_delivery_from_this_store_is_not_possible = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.at_this_time_delivery_from_this_store_is_not_possible)

    private val link_it_with_box_and_enjoy_all_benefits = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.link_it_with_box_and_enjoy_all_benefits)

    private val before_proceeding = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.before_proceeding)

    private val has_been_modified_check_your_product_choices_before_proceeding = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.has_been_modified_check_your_product_choices_before_proceeding)

    /**
     * This key pairs with has_been_modified... above as its plural counterpart. The choice between
     * them is made where the string is used.
     */
    private val have_been_modified_check_your_product_choices_before_proceeding = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.have_been_modified_check_your_product_choices_before_proceeding)

    /**
     * the_product and the_products are another singular and plural pair, picked by the caller in
     * the same way.
     */
    private val the_product = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_product)

    private val the_products = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.the_products)

    private val you_must_add_more = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_must_add_more)

    private val material_lowercase = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.material_lowercase)

    private val of_the_category = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.of_the_category)

    private val to_add_this_ingredient_you_must_first_remove_one_of_the_already_selected = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.to_add_this_ingredient_you_must_first_remove_one_of_the_already_selected)

    private val you_have_reached_the_maximum_number_of_ingredients = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.you_have_reached_the_maximum_number_of_ingredients)

    /**
     * All properties are created together when MR.strings is first accessed, because a Kotlin
     * object initialises on first use. Adding an entry only adds one more wrapper made at that
     * moment.
     */
    private val to_proceed_with_your_order = 
        StringResource(gr.valdato.kmmsharedmodule.R.string.to_proceed_with_your_order)
  }
}
