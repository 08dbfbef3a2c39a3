package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Groups the shared-module string resources. R has no import, so it resolves to the R class in
 * this same package, and every id below must exist in that module's resources or the file will not
 * compile.
 */
object MR {
    /**
     * Nested object that holds one StringResource per string id. Each property is named exactly
     * like its R.string entry, so renaming a resource means renaming both sides together.
     */
    object strings {
        /**
         * Every property here is private, so it can only be reached from inside MR.strings.
         */
        private val maybe_later = StringResource(R.string.maybe_later)
        private val when_to_receive_order = StringResource(R.string.when_to_receive_order)
        private val mobile_or_email = StringResource(R.string.mobile_or_email)
        private val new_info_saved = StringResource(R.string.new_info_saved)
        private val choose_new_password = StringResource(R.string.choose_new_password)
        private val you_chose = StringResource(R.string.you_chose)
        /**
         * The singular and plural wording are separate resources with their own properties, so the
         * caller picks which one to use. Both must be added or removed together.
         */
        private val short_of_minimum_order = StringResource(R.string.short_of_minimum_order)
        private val short_of_minimum_order_plural =
            StringResource(R.string.short_of_minimum_order_plural)
        /**
         * Paired with the _plural property below in the same way as short_of_minimum_order.
         */
        private val short_of_free_delivery = StringResource(R.string.short_of_free_delivery)
        private val short_of_free_delivery_plural =
            StringResource(R.string.short_of_free_delivery_plural)
        private val free_delivery = StringResource(R.string.free_delivery)
        private val delete_address = StringResource(R.string.delete_address)
        private val sure_to_delete_address = StringResource(R.string.sure_to_delete_address)
        private val delete = StringResource(R.string.delete)
        private val box_app_privacy_policy = StringResource(R.string.box_app_privacy_policy)
        private val your_opinion_matters = StringResource(R.string.your_opinion_matters)
        /**
         * The _count names suggest these take a number as a format argument. That depends on the
         * resource text, which the id alone does not show.
         */
        private val stores_count = StringResource(R.string.stores_count)
        private val products_count = StringResource(R.string.products_count)
        private val offers_count = StringResource(R.string.offers_count)
        private val clean = StringResource(R.string.clean)
        private val recent_searches = StringResource(R.string.recent_searches)
        private val search = StringResource(R.string.search)
        private val explore = StringResource(R.string.explore)
        private val search_store = StringResource(R.string.search_store)
        private val search_store_or_product = StringResource(R.string.search_store_or_product)
        private val search_store_dish_or_ingredient =
            StringResource(R.string.search_store_dish_or_ingredient)
        private val i_crave = StringResource(R.string.i_crave)
        private val i_want = StringResource(R.string.i_want)
        private val and_i_prefer = StringResource(R.string.and_i_prefer)
        private val and_i_want_it_to_have = StringResource(R.string.and_i_want_it_to_have)
        /**
         * Each found_*_count entry has a matching singular found_* entry. Keep every pair together
         * when editing.
         */
        private val found_stores_count = StringResource(R.string.found_stores_count)
        private val found_store = StringResource(R.string.found_store)
        private val found_offers_count = StringResource(R.string.found_offers_count)
        private val found_offer = StringResource(R.string.found_offer)
        private val found_products_count = StringResource(R.string.found_products_count)
        private val found_product = StringResource(R.string.found_product)
        private val delivery_time = StringResource(R.string.delivery_time)
        private val dfy = StringResource(R.string.dfy)
        private val one_plus_one = StringResource(R.string.one_plus_one)
        private val combo = StringResource(R.string.combo)
        private val suggestions = StringResource(R.string.suggestions)
        private val i_want_to_search_stores_with =
            StringResource(R.string.i_want_to_search_stores_with)
        private val sort = StringResource(R.string.sort)
        private val all_cuisines = StringResource(R.string.all_cuisines)
        private val box_exclusives = StringResource(R.string.box_exclusives)
        private val we_find_stores_for_you = StringResource(R.string.we_find_stores_for_you)
        private val match_your_tastes = StringResource(R.string.match_your_tastes)
        private val see_your_taste_profile = StringResource(R.string.see_your_taste_profile)
        private val ordered_recently = StringResource(R.string.ordered_recently)
        private val recent_order_reminder = StringResource(R.string.recent_order_reminder)
        private val last_week = StringResource(R.string.last_week)
        private val last_month = StringResource(R.string.last_month)
        private val last_six_months = StringResource(R.string.last_six_months)
        private val last_year = StringResource(R.string.last_year)
        private val keep_updating_preferences =
            StringResource(R.string.keep_updating_preferences)
        private val more_frequent_suggestions =
            StringResource(R.string.more_frequent_suggestions)
        private val i_am_ready = StringResource(R.string.i_am_ready)
        private val progress = StringResource(R.string.progress)
        private val history = StringResource(R.string.history)
        private val your_orders = StringResource(R.string.your_orders)
        private val total_earned = StringResource(R.string.total_earned)
        private val scheduled_orders = StringResource(R.string.scheduled_orders)
        private val ongoing_orders = StringResource(R.string.ongoing_orders)
        private val past_orders = StringResource(R.string.past_orders)
        private val ongoing_at_door = StringResource(R.string.ongoing_at_door)
        private val ongoing_ready_for_pickup =
            StringResource(R.string.ongoing_ready_for_pickup)
        private val order_summary = StringResource(R.string.order_summary)
        private val user_details = StringResource(R.string.user_details)
        private val addresses = StringResource(R.string.addresses)
        private val supermarket_cards = StringResource(R.string.supermarket_cards)
        private val gift_vouchers = StringResource(R.string.gift_vouchers)
        private val my_taste_profile = StringResource(R.string.my_taste_profile)
        private val notifications = StringResource(R.string.notifications)
        private val contests = StringResource(R.string.contests)
        private val rate_app = StringResource(R.string.rate_app)
        private val terms_and_personalization =
            StringResource(R.string.terms_and_personalization)
        private val contact_us = StringResource(R.string.contact_us)
        private val confirm_logout = StringResource(R.string.confirm_logout)
        private val logout_from_box = StringResource(R.string.logout_from_box)
        private val rate_box_prompt = StringResource(R.string.rate_box_prompt)
        private val thank_you_a_lot = StringResource(R.string.thank_you_a_lot)
        private val enjoy_app = StringResource(R.string.enjoy_app)
        private val of_course = StringResource(R.string.of_course)
        private val tell_us_what_went_wrong =
            StringResource(R.string.tell_us_what_went_wrong)
        private val tell_us_how_to_improve = StringResource(R.string.tell_us_how_to_improve)
        private val send = StringResource(R.string.send)
        private val invite_friends_earn_points =
            StringResource(R.string.invite_friends_earn_points)
        private val your_code = StringResource(R.string.your_code)
        private val coupon_code_is = StringResource(R.string.coupon_code_is)
        private val invite_up_to_friends = StringResource(R.string.invite_up_to_friends)
        private val invite_now = StringResource(R.string.invite_now)
        private val box_together = StringResource(R.string.box_together)
        private val download_box_use_code = StringResource(R.string.download_box_use_code)
        private val download_box_earn_points =
            StringResource(R.string.download_box_earn_points)
        private val box_together_discount = StringResource(R.string.box_together_discount)
        private val download_app_earn_points =
            StringResource(R.string.download_app_earn_points)
        private val follow_us_social_media =
            StringResource(R.string.follow_us_social_media)
        private val no_previous_orders = StringResource(R.string.no_previous_orders)
        private val choose_and_order = StringResource(R.string.choose_and_order)
        private val try_again = StringResource(R.string.try_again)
        private val network_disconnected = StringResource(R.string.network_disconnected)
        private val give_feedback_and_earn_points =
            StringResource(R.string.give_feedback_and_earn_points)
        private val how_was_delivery = StringResource(R.string.how_was_delivery)
        private val how_was_box_delivery = StringResource(R.string.how_was_box_delivery)
        private val how_was_order = StringResource(R.string.how_was_order)
        private val store_rating = StringResource(R.string.store_rating)
        private val thanks_for_rating = StringResource(R.string.thanks_for_rating)
        private val give_feedback = StringResource(R.string.give_feedback)
        private val what_did_you_like = StringResource(R.string.what_did_you_like)
        private val what_did_not_like = StringResource(R.string.what_did_not_like)
        private val just_earned = StringResource(R.string.just_earned)
        private val thanks_for_tip = StringResource(R.string.thanks_for_tip)
        private val recommend_dish = StringResource(R.string.recommend_dish)
        private val recommend_products = StringResource(R.string.recommend_products)
        private val no_products_found = StringResource(R.string.no_products_found)
        private val unavailable_products_count =
            StringResource(R.string.unavailable_products_count)
        private val share_with_friends = StringResource(R.string.share_with_friends)
        private val friend_recommended_store =
            StringResource(R.string.friend_recommended_store)
        private val recommend = StringResource(R.string.recommend)
        private val no_reviews_for_store = StringResource(R.string.no_reviews_for_store)
        private val no_comments_for_store = StringResource(R.string.no_comments_for_store)
        private val order_to_review = StringResource(R.string.order_to_review)
        private val additional_info = StringResource(R.string.additional_info)
        private val order_received = StringResource(R.string.order_received)
        private val order_being_prepared = StringResource(R.string.order_being_prepared)
        private val order_on_its_way = StringResource(R.string.order_on_its_way)
        private val delivery_eta = StringResource(R.string.delivery_eta)
        private val live_tracking_not_available =
            StringResource(R.string.live_tracking_not_available)
        private val cart = StringResource(R.string.cart)
        private val customize = StringResource(R.string.customize)
        private val information = StringResource(R.string.information)
        private val enter_new_coupon = StringResource(R.string.enter_new_coupon)
        private val unavailable = StringResource(R.string.unavailable)
        private val not_active = StringResource(R.string.not_active)
        private val no_coupons_found = StringResource(R.string.no_coupons_found)
        private val redeem_points_for_gb = StringResource(R.string.redeem_points_for_gb)
        private val available_packages_for = StringResource(R.string.available_packages_for)
        private val max_gb_for_mobile = StringResource(R.string.max_gb_for_mobile)
        private val no_unavailable_coupons = StringResource(R.string.no_unavailable_coupons)
        private val gift = StringResource(R.string.gift)
        private val deals_for_you = StringResource(R.string.deals_for_you)
        private val any_special_requests = StringResource(R.string.any_special_requests)
        private val write_comment_here = StringResource(R.string.write_comment_here)
        private val schedule_order_for_game =
            StringResource(R.string.schedule_order_for_game)
        private val schedule_for_events = StringResource(R.string.schedule_for_events)
        private val shop_and_schedule = StringResource(R.string.shop_and_schedule)
        private val preorder_coffee = StringResource(R.string.preorder_coffee)
        private val max_ingredients_reached =
            StringResource(R.string.max_ingredients_reached)
        private val max_quantity_reached =
            StringResource(R.string.max_quantity_reached)
        private val discover_new_stores = StringResource(R.string.discover_new_stores)
        private val personalized_recommendations =
            StringResource(R.string.personalized_recommendations)
        private val research_terms = StringResource(R.string.research_terms)
        private val always_earn_with_box = StringResource(R.string.always_earn_with_box)
        private val discount_amount = StringResource(R.string.discount_amount)
        private val earned_discount = StringResource(R.string.earned_discount)
        private val options = StringResource(R.string.options)
        private val no_reviews_for_product = StringResource(R.string.no_reviews_for_product)
        private val where_to_find_code = StringResource(R.string.where_to_find_code)
        private val redeem_points_for_discount =
            StringResource(R.string.redeem_points_for_discount)
        private val cart_contains_unavailable_items =
            StringResource(R.string.cart_contains_unavailable_items)
        private val max_purchase_quantity =
            StringResource(R.string.max_purchase_quantity)
        private val continue_without_offers =
            StringResource(R.string.continue_without_offers)
        /**
         * continue_without_offers and continue_without_offer are separate entries differing only
         * by the final "s". Check which one is meant when referencing them.
         */
        private val continue_without_offer =
            StringResource(R.string.continue_without_offer)
        private val see_your_box = StringResource(R.string.see_your_box)
        private val choose_products_from_catalog =
            StringResource(R.string.choose_products_from_catalog)
        private val choose_points_to_redeem =
            StringResource(R.string.choose_points_to_redeem)
        private val pay_with_card_and_get_discount =
            StringResource(R.string.pay_with_card_and_get_discount)
        private val box_expanding = StringResource(R.string.box_expanding)
        private val redeemed_gift_contact =
            StringResource(R.string.redeemed_gift_contact)
        private val redeemed_gift_contact_no_phone =
            StringResource(R.string.redeemed_gift_contact_no_phone)
        private val feature_not_available =
            StringResource(R.string.feature_not_available)
        private val store_closed = StringResource(R.string.store_closed)
        private val no_notifications_found =
            StringResource(R.string.no_notifications_found)
        private val no_notifications_message =
            StringResource(R.string.no_notifications_message)
        private val recommended = StringResource(R.string.recommended)
        private val coupon_code_saved = StringResource(R.string.coupon_code_saved)
        private val powered_by_dorvovik_id = StringResource(R.string.powered_by_dorvovik_id)
        private val create_your_account = StringResource(R.string.create_your_account)
        private val complete = StringResource(R.string.complete)
        private val login_with_mobile_or_email =
            StringResource(R.string.login_with_mobile_or_email)
        private val email_sent = StringResource(R.string.email_sent)
        private val email_confirmed = StringResource(R.string.email_confirmed)
        private val create_account = StringResource(R.string.create_account)
        private val recover_password = StringResource(R.string.recover_password)
        private val dorvovik_id_new_access =
            StringResource(R.string.dorvovik_id_new_access)
        private val use_dorvovik_id = StringResource(R.string.use_dorvovik_id)
        private val partner_services = StringResource(R.string.partner_services)
        private val dorvovik_id_sharing = StringResource(R.string.dorvovik_id_sharing)
        private val personal_info = StringResource(R.string.personal_info)
        private val your_addresses = StringResource(R.string.your_addresses)
        private val your_cards = StringResource(R.string.your_cards)
        private val password = StringResource(R.string.password)
        private val login = StringResource(R.string.login)
        private val box_version = StringResource(R.string.box_version)
        private val any_allergy = StringResource(R.string.any_allergy)
        private val no_contact_phone_found =
            StringResource(R.string.no_contact_phone_found)
        private val store_does_not_serve_address =
            StringResource(R.string.store_does_not_serve_address)
        private val order_from_other_stores =
            StringResource(R.string.order_from_other_stores)
        private val coupon_added_last_step =
            StringResource(R.string.coupon_added_last_step)
        private val coupon_added_last_step_with_min_order =
            StringResource(R.string.coupon_added_last_step_with_min_order)
        private val no_discount_available =
            StringResource(R.string.no_discount_available)
        private val order_from_store_anyway =
            StringResource(R.string.order_from_store_anyway)
        private val register_with_number =
            StringResource(R.string.register_with_number)
        private val register_with_linked_number =
            StringResource(R.string.register_with_linked_number)
        private val not_identified_with_same_number =
            StringResource(R.string.not_identified_with_same_number)
        private val add_same_number_for_identification =
            StringResource(R.string.add_same_number_for_identification)
        private val go_to_contact_info =
            StringResource(R.string.go_to_contact_info)
        private val store_cannot_serve =
            StringResource(R.string.store_cannot_serve)
        private val store_cannot_serve_due_to_time =
            StringResource(R.string.store_cannot_serve_due_to_time)
        private val choose_mobile_internet_package =
            StringResource(R.string.choose_mobile_internet_package)
        private val choose_package_now = StringResource(R.string.choose_package_now)
        private val choose_package_after_order =
            StringResource(R.string.choose_package_after_order)
        private val better_gb_packages_from = StringResource(R.string.better_gb_packages_from)
        private val gb_for_points = StringResource(R.string.gb_for_points)
        private val gb_amount = StringResource(R.string.gb_amount)
        private val scheduled_order = StringResource(R.string.scheduled_order)
        private val delivery_time_not_available =
            StringResource(R.string.delivery_time_not_available)
        /**
         * one_day and number_of_days are separate resources, so a one-day case has its own text.
         */
        private val one_day = StringResource(R.string.one_day)
        private val number_of_days = StringResource(R.string.number_of_days)
        private val unlock_with_order_amount =
            StringResource(R.string.unlock_with_order_amount)
        private val congrats_on_order_completion =
            StringResource(R.string.congrats_on_order_completion)
        private val congrats_on_order_completion_points =
            StringResource(R.string.congrats_on_order_completion_points)
        private val earn_points_with_order_completion =
            StringResource(R.string.earn_points_with_order_completion)
        private val sms_notification_for_gb =
            StringResource(R.string.sms_notification_for_gb)
        private val my_numbers = StringResource(R.string.my_numbers)
        private val choose_number_for_gb = StringResource(R.string.choose_number_for_gb)
        private val re_login_to_continue = StringResource(R.string.re_login_to_continue)
        private val keep_deals_for_you_code = StringResource(R.string.keep_deals_for_you_code)
        private val code_copied = StringResource(R.string.code_copied)
        private val receive_gb_at = StringResource(R.string.receive_gb_at)
        private val offer_available_for_dorvovik_id =
            StringResource(R.string.offer_available_for_dorvovik_id)
        private val login_to_win = StringResource(R.string.login_to_win)
        private val login_to_redeem_points =
            StringResource(R.string.login_to_redeem_points)
        private val insufficient_points_for_gift =
            StringResource(R.string.insufficient_points_for_gift)
        private val redeem_points_for_gift =
            StringResource(R.string.redeem_points_for_gift)
        /**
         * The three redeem_points_confirmation variants are separate ids, so the caller must
         * choose based on what contact data it has.
         */
        private val redeem_points_confirmation =
            StringResource(R.string.redeem_points_confirmation)
        private val redeem_points_confirmation_with_contact =
            StringResource(R.string.redeem_points_confirmation_with_contact)
        private val redeem_points_confirmation_with_last_order_contact =
            StringResource(R.string.redeem_points_confirmation_with_last_order_contact)
        private val unsuccessful_redeem = StringResource(R.string.unsuccessful_redeem)
        private val problem_occurred = StringResource(R.string.problem_occurred)
        private val points_redeem_error = StringResource(R.string.points_redeem_error)
        private val terms_privacy_agreement =
            StringResource(R.string.terms_privacy_agreement)
        private val terms_of_use_alt = StringResource(R.string.terms_of_use_alt)
        private val data_protection_alt =
            StringResource(R.string.data_protection_alt)
        private val more_products = StringResource(R.string.more_products)
        private val view_hours = StringResource(R.string.view_hours)
        /**
         * Wraps a resource named formatted_string. Its placeholders are defined in the resource
         * file, not here.
         */
        private val formatted_string = StringResource(R.string.formatted_string)
        private val redeem_points_and_win =
            StringResource(R.string.redeem_points_and_win)
        private val box_better = StringResource(R.string.box_better)
        private val choose_kitchens = StringResource(R.string.choose_kitchens)
        private val because_you_like = StringResource(R.string.because_you_like)
        /**
         * Separate from because_you_like. The name suggests a variant for two items, and the
         * caller picks between them.
         */
        private val because_you_like_two =
            StringResource(R.string.because_you_like_two)
        private val with_every_order = StringResource(R.string.with_every_order)
        private val over = StringResource(R.string.over)
        private val you_get_free = StringResource(R.string.you_get_free)
        private val store_unavailable = StringResource(R.string.store_unavailable)
        private val delivery_unavailable = StringResource(R.string.delivery_unavailable)
        private val pay_with_card = StringResource(R.string.pay_with_card)
        private val pay_with_cash = StringResource(R.string.pay_with_cash)
        private val no_code = StringResource(R.string.no_code)
        private val tell_us_what_you_like =
            StringResource(R.string.tell_us_what_you_like)
        private val choose_flavors = StringResource(R.string.choose_flavors)
        private val earn_points = StringResource(R.string.earn_points)
        private val gifts = StringResource(R.string.gifts)
        private val box_recommendations =
            StringResource(R.string.box_recommendations)
        private val profile_points = StringResource(R.string.profile_points)
        private val map_blur = StringResource(R.string.map_blur)
        private val search_button = StringResource(R.string.search_button)
        private val clear_button = StringResource(R.string.clear_button)
        private val remove = StringResource(R.string.remove)
        private val shop_info = StringResource(R.string.shop_info)
        private val share_shop = StringResource(R.string.share_shop)
        private val search_shop = StringResource(R.string.search_shop)
        private val gift_coupon = StringResource(R.string.gift_coupon)
    }
}
