package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Shared entry point that maps Android string resource ids to moko-resources StringResource
 * values, so common code can refer to texts without touching R directly. Kotlin creates this
 * object on first access, not at app start.
 */
object MR {
	/**
	 * Nested object, created on its own first access. Every val below is built at that point, so
	 * one R.string entry missing from the build fails compilation rather than failing at runtime.
	 */
	object strings {
		/**
		 * Each property name here matches its R.string name exactly. Renaming one side only breaks
		 * the build, and renaming the Kotlin name breaks every shared-code caller that uses it.
		 */
		public val coupon_points: StringResource               = StringResource(R.string.coupon_points)

		public val coupon_code: StringResource               = StringResource(R.string.coupon_code)

		public val invalid_code: StringResource               = StringResource(R.string.invalid_code)

		public val you_have_total: StringResource               = StringResource(R.string.you_have_total)

		public val redeemed_coupon: StringResource               = StringResource(R.string.redeemed_coupon)

		public val redeem_for_discounts_offers_gb: StringResource               = StringResource(R.string.redeem_for_discounts_offers_gb)

		public val keep_ordering_and_earning: StringResource               = StringResource(R.string.keep_ordering_and_earning)

		/**
		 * Only the id is stored, not the text. The text is resolved against the current locale
		 * each time a caller asks for it, so a language change takes effect without rebuilding
		 * this object.
		 */
		public val faqs: StringResource               = StringResource(R.string.faqs)

		public val active: StringResource               = StringResource(R.string.active)

		public val inactive: StringResource               = StringResource(R.string.inactive)

		public val system_default: StringResource               = StringResource(R.string.system_default)

		public val device_display_mode: StringResource               = StringResource(R.string.device_display_mode)

		public val no_saved_cards: StringResource               = StringResource(R.string.no_saved_cards)

		public val no_saved_cards_found: StringResource               = StringResource(R.string.no_saved_cards_found)

		public val no_gift_vouchers_found: StringResource               = StringResource(R.string.no_gift_vouchers_found)

		public val add_save_cards_online_payment: StringResource               = StringResource(R.string.add_save_cards_online_payment)

		public val add_save_supermarket_cards: StringResource               = StringResource(R.string.add_save_supermarket_cards)

		public val redeem_points_for_vouchers: StringResource               = StringResource(R.string.redeem_points_for_vouchers)

		public val payment_cards: StringResource               = StringResource(R.string.payment_cards)

		public val add_save_cards_online_payment_order: StringResource               = StringResource(R.string.add_save_cards_online_payment_order)

		public val my_ticket_restaurant_card: StringResource               = StringResource(R.string.my_ticket_restaurant_card)

		public val and_have: StringResource               = StringResource(R.string.and_have)

		public val offers_capital: StringResource               = StringResource(R.string.offers_capital)

		public val data_protection_updated: StringResource               = StringResource(R.string.data_protection_updated)

		public val view_changes_learn_more: StringResource               = StringResource(R.string.view_changes_learn_more)

		public val view_changes_rewards_learn_more: StringResource               = StringResource(R.string.view_changes_rewards_learn_more)

		public val view_changes_terms_profile: StringResource               = StringResource(R.string.view_changes_terms_profile)

		public val delete_card: StringResource               = StringResource(R.string.delete_card)

		public val confirm_delete_card: StringResource               = StringResource(R.string.confirm_delete_card)

		public val and_i_enjoy_drinking: StringResource               = StringResource(R.string.and_i_enjoy_drinking)

		public val earn: StringResource               = StringResource(R.string.earn)

		public val earn_points_for_order: StringResource               = StringResource(R.string.earn_points_for_order)

		public val points_for_order_from_coca_cola: StringResource               = StringResource(R.string.points_for_order_from_coca_cola)

		public val add_products_and_earn: StringResource               = StringResource(R.string.add_products_and_earn)

		public val points_from_coca_cola: StringResource               = StringResource(R.string.points_from_coca_cola)

		public val points_from_hellmanns: StringResource               = StringResource(R.string.points_from_hellmanns)

		public val select_category: StringResource               = StringResource(R.string.select_category)

		public val have_card_enter_number: StringResource               = StringResource(R.string.have_card_enter_number)

		public val use_in_physical_supermarket: StringResource               = StringResource(R.string.use_in_physical_supermarket)

		public val use_in_online_supermarket: StringResource               = StringResource(R.string.use_in_online_supermarket)

		public val create_new_card: StringResource               = StringResource(R.string.create_new_card)

		public val continue_without_card: StringResource               = StringResource(R.string.continue_without_card)

		public val agree_terms_and_send_supermarket: StringResource               = StringResource(R.string.agree_terms_and_send_supermarket)

		public val agree_terms_and_send_supermarket_order: StringResource               = StringResource(R.string.agree_terms_and_send_supermarket_order)

		public val agree_terms_and_send_supermarket_points: StringResource               = StringResource(R.string.agree_terms_and_send_supermarket_points)

		/**
		 * Separate entries from data_sharing and points_collection, even though callers may show
		 * them together. Each one must keep its own R.string id.
		 */
		public val privacy_policy: StringResource               = StringResource(R.string.privacy_policy)

		public val data_sharing: StringResource               = StringResource(R.string.data_sharing)

		public val points_collection: StringResource               = StringResource(R.string.points_collection)

		public val card_number_link: StringResource               = StringResource(R.string.card_number_link)

		public val email_link: StringResource               = StringResource(R.string.email_link)

		public val alternative: StringResource               = StringResource(R.string.alternative)

		public val found_card: StringResource               = StringResource(R.string.found_card)

		public val your_card: StringResource               = StringResource(R.string.your_card)

		public val new_card_ready: StringResource               = StringResource(R.string.new_card_ready)

		public val card_verification_contact: StringResource               = StringResource(R.string.card_verification_contact)

		public val email_verification_contact: StringResource               = StringResource(R.string.email_verification_contact)

		public val sms_code_prompt: StringResource               = StringResource(R.string.sms_code_prompt)

		public val no_sms: StringResource               = StringResource(R.string.no_sms)

		public val no_email: StringResource               = StringResource(R.string.no_email)

		public val mobile_number_prompt: StringResource               = StringResource(R.string.mobile_number_prompt)

		public val add_mobile_number: StringResource               = StringResource(R.string.add_mobile_number)

		public val edit_mobile_number: StringResource               = StringResource(R.string.edit_mobile_number)

		public val delete_profile_confirmation: StringResource               = StringResource(R.string.delete_profile_confirmation)

		public val delete_profile_button: StringResource               = StringResource(R.string.delete_profile_button)

		public val card_pin_prompt: StringResource               = StringResource(R.string.card_pin_prompt)

		public val click_here: StringResource               = StringResource(R.string.click_here)

		public val found_mobile_numbers: StringResource               = StringResource(R.string.found_mobile_numbers)

		public val no_comment: StringResource               = StringResource(R.string.no_comment)

		public val redeem_discount: StringResource               = StringResource(R.string.redeem_discount)

		public val mobile_phone: StringResource               = StringResource(R.string.mobile_phone)

		public val view_supermarket_cards: StringResource               = StringResource(R.string.view_supermarket_cards)

		public val view_gift_vouchers: StringResource               = StringResource(R.string.view_gift_vouchers)

		public val view_competitions: StringResource               = StringResource(R.string.view_competitions)

		public val mobile_verification: StringResource               = StringResource(R.string.mobile_verification)

		public val resend_again: StringResource               = StringResource(R.string.resend_again)

		public val sms_code_confirmation: StringResource               = StringResource(R.string.sms_code_confirmation)

		public val email_code_confirmation: StringResource               = StringResource(R.string.email_code_confirmation)

		public val no_card: StringResource               = StringResource(R.string.no_card)

		public val add_card_later: StringResource               = StringResource(R.string.add_card_later)

		public val volume: StringResource               = StringResource(R.string.volume)

		public val max_delivery_limit: StringResource               = StringResource(R.string.max_delivery_limit)

		public val max_volume_reached: StringResource               = StringResource(R.string.max_volume_reached)

		/**
		 * Plural-sounding names here still wrap a plain string id via StringResource, not a plural
		 * resource. Any quantity selection has to happen at the caller.
		 */
		public val points_plural: StringResource               = StringResource(R.string.points_plural)

		public val search_category: StringResource               = StringResource(R.string.search_category)

		public val search_product: StringResource               = StringResource(R.string.search_product)

		public val order_again: StringResource               = StringResource(R.string.order_again)

		public val order_now: StringResource               = StringResource(R.string.order_now)

		public val order_completion_reward: StringResource               = StringResource(R.string.order_completion_reward)

		public val exclusive_for: StringResource               = StringResource(R.string.exclusive_for)

		public val first_order_reward: StringResource               = StringResource(R.string.first_order_reward)

		public val additional_order_reward: StringResource               = StringResource(R.string.additional_order_reward)

		public val out_of_hours: StringResource               = StringResource(R.string.out_of_hours)

		public val temporarily_closed: StringResource               = StringResource(R.string.temporarily_closed)

		public val returns_immediately: StringResource               = StringResource(R.string.returns_immediately)

		public val schedule_order: StringResource               = StringResource(R.string.schedule_order)

		public val order_delay: StringResource               = StringResource(R.string.order_delay)

		public val store_unavailable_short: StringResource               = StringResource(R.string.store_unavailable_short)

		public val service_unavailable: StringResource               = StringResource(R.string.service_unavailable)

		public val store_unavailable_now: StringResource               = StringResource(R.string.store_unavailable_now)

		public val no_delivery: StringResource               = StringResource(R.string.no_delivery)

		public val points_and: StringResource               = StringResource(R.string.points_and)

		public val be_first: StringResource               = StringResource(R.string.be_first)

		public val big_contest: StringResource               = StringResource(R.string.big_contest)

		public val find_quickly: StringResource               = StringResource(R.string.find_quickly)

		public val happy_hour_unavailable: StringResource               = StringResource(R.string.happy_hour_unavailable)

		public val find_other_stores: StringResource               = StringResource(R.string.find_other_stores)

		public val thank_you_for_participating: StringResource               = StringResource(R.string.thank_you_for_participating)

		public val thank_you_for_participating_simple: StringResource               = StringResource(R.string.thank_you_for_participating_simple)

		public val submit_to_receive_gift: StringResource               = StringResource(R.string.submit_to_receive_gift)

		public val submit: StringResource               = StringResource(R.string.submit)

		public val agree_with_terms: StringResource               = StringResource(R.string.agree_with_terms)

		public val lets_start: StringResource               = StringResource(R.string.lets_start)

		public val and_win: StringResource               = StringResource(R.string.and_win)

		public val add_another: StringResource               = StringResource(R.string.add_another)

		public val cancel_voucher: StringResource               = StringResource(R.string.cancel_voucher)

		public val cancel_voucher_confirmation: StringResource               = StringResource(R.string.cancel_voucher_confirmation)

		public val voucher_not_approved_yet: StringResource               = StringResource(R.string.voucher_not_approved_yet)

		public val request_processing: StringResource               = StringResource(R.string.request_processing)

		public val agree_with_terms_bold: StringResource               = StringResource(R.string.agree_with_terms_bold)

		public val earn_multiple_points: StringResource               = StringResource(R.string.earn_multiple_points)

		public val order_and_win: StringResource               = StringResource(R.string.order_and_win)

		public val just_for_you: StringResource               = StringResource(R.string.just_for_you)

		public val see_more_products: StringResource               = StringResource(R.string.see_more_products)

		public val see_more_offers: StringResource               = StringResource(R.string.see_more_offers)

		public val see_store: StringResource               = StringResource(R.string.see_store)

		public val search_store_product: StringResource               = StringResource(R.string.search_store_product)

		public val next: StringResource               = StringResource(R.string.next)

		public val choose_food: StringResource               = StringResource(R.string.choose_food)

		public val choose_supermarket: StringResource               = StringResource(R.string.choose_supermarket)

		public val choose_cuisine: StringResource               = StringResource(R.string.choose_cuisine)

		public val set_address: StringResource               = StringResource(R.string.set_address)

		public val search_cuisines_stores: StringResource               = StringResource(R.string.search_cuisines_stores)

		public val end: StringResource               = StringResource(R.string.end)

		public val add_ingredients: StringResource               = StringResource(R.string.add_ingredients)

		public val add_ingredients_to_proceed: StringResource               = StringResource(R.string.add_ingredients_to_proceed)

		public val add_more_ingredients: StringResource               = StringResource(R.string.add_more_ingredients)

		public val to_product: StringResource               = StringResource(R.string.to_product)

		public val to_products: StringResource               = StringResource(R.string.to_products)

		public val best_proposals: StringResource               = StringResource(R.string.best_proposals)

		public val use_friend_code: StringResource               = StringResource(R.string.use_friend_code)

		public val wrong_code: StringResource               = StringResource(R.string.wrong_code)

		public val enter_valid_code: StringResource               = StringResource(R.string.enter_valid_code)

		public val find_invitation_anytime: StringResource               = StringResource(R.string.find_invitation_anytime)

		public val see_available_euros: StringResource               = StringResource(R.string.see_available_euros)

		public val see_how_to_earn_more: StringResource               = StringResource(R.string.see_how_to_earn_more)

		public val select_old_order: StringResource               = StringResource(R.string.select_old_order)

		public val register_login: StringResource               = StringResource(R.string.register_login)

		public val login_to_enter_contest: StringResource               = StringResource(R.string.login_to_enter_contest)

		public val login_register: StringResource               = StringResource(R.string.login_register)

		public val continue_as_guest: StringResource               = StringResource(R.string.continue_as_guest)

		public val entered_contest: StringResource               = StringResource(R.string.entered_contest)

		public val terms_acceptance: StringResource               = StringResource(R.string.terms_acceptance)

		public val contest_terms_2: StringResource               = StringResource(R.string.contest_terms_2)

		public val registration_date: StringResource               = StringResource(R.string.registration_date)

		public val accept_terms_enter_phone: StringResource               = StringResource(R.string.accept_terms_enter_phone)

		public val want_to_participate: StringResource               = StringResource(R.string.want_to_participate)

		public val accept_gift: StringResource               = StringResource(R.string.accept_gift)

		public val decline_gift: StringResource               = StringResource(R.string.decline_gift)

		public val decline_gift_2: StringResource               = StringResource(R.string.decline_gift_2)

		public val confirm_decline_gift: StringResource               = StringResource(R.string.confirm_decline_gift)

		public val im_sure: StringResource               = StringResource(R.string.im_sure)

		/**
		 * The numeric suffixes in cancel_2, cancel_3 and remove_2 name distinct R.string entries.
		 * Merging them into one property would remove ids that other code may still reference.
		 */
		public val cancel_2: StringResource               = StringResource(R.string.cancel_2)

		public val accept_gift_by: StringResource               = StringResource(R.string.accept_gift_by)

		public val gift_collection_cancelled: StringResource               = StringResource(R.string.gift_collection_cancelled)

		public val ready_to_receive_gift: StringResource               = StringResource(R.string.ready_to_receive_gift)

		public val join_contest: StringResource               = StringResource(R.string.join_contest)

		public val delivery_receipt: StringResource               = StringResource(R.string.delivery_receipt)

		public val enter_email: StringResource               = StringResource(R.string.enter_email)

		public val save_card_for_future_orders: StringResource               = StringResource(R.string.save_card_for_future_orders)

		public val code_sent: StringResource               = StringResource(R.string.code_sent)

		public val remove_item: StringResource               = StringResource(R.string.remove_item)

		public val confirm_remove_card: StringResource               = StringResource(R.string.confirm_remove_card)

		public val remove_2: StringResource               = StringResource(R.string.remove_2)

		public val cancel_3: StringResource               = StringResource(R.string.cancel_3)

		public val product_fee: StringResource               = StringResource(R.string.product_fee)

		public val includes_fee: StringResource               = StringResource(R.string.includes_fee)

		public val add_comment: StringResource               = StringResource(R.string.add_comment)

		public val needed_for_offer: StringResource               = StringResource(R.string.needed_for_offer)

		public val needed_for_product: StringResource               = StringResource(R.string.needed_for_product)

		public val offer_cost_excluded: StringResource               = StringResource(R.string.offer_cost_excluded)

		public val address_found: StringResource               = StringResource(R.string.address_found)

		public val confirm_address: StringResource               = StringResource(R.string.confirm_address)

		public val add_to_cart_and_earn: StringResource               = StringResource(R.string.add_to_cart_and_earn)

		/**
		 * If the underlying text takes format arguments, callers must pass exactly as many as it
		 * declares. This wrapper does not check the count.
		 */
		public val price_with_one_decimal: StringResource               = StringResource(R.string.price_with_one_decimal)

		public val price_with_two_decimals: StringResource               = StringResource(R.string.price_with_two_decimals)

		public val price_with_one_decimal_2: StringResource               = StringResource(R.string.price_with_one_decimal_2)

		public val up_to_ingredients: StringResource               = StringResource(R.string.up_to_ingredients)

		public val up_to: StringResource               = StringResource(R.string.up_to)

		public val bold_text: StringResource               = StringResource(R.string.bold_text)

		/**
		 * points_x1, points_x, points_x_2 and the points_plus variants each wrap their own id.
		 * Switching a caller from one to another changes the text shown, even if they look alike.
		 */
		public val points_x1: StringResource               = StringResource(R.string.points_x1)

		public val points_plus: StringResource               = StringResource(R.string.points_plus)

		public val for_each_order: StringResource               = StringResource(R.string.for_each_order)

		public val order_something_new: StringResource               = StringResource(R.string.order_something_new)

		public val order_something: StringResource               = StringResource(R.string.order_something)

		public val earn_with_each_order: StringResource               = StringResource(R.string.earn_with_each_order)

		public val rate_stores: StringResource               = StringResource(R.string.rate_stores)

		public val stores_capital: StringResource               = StringResource(R.string.stores_capital)

		public val for_each_store: StringResource               = StringResource(R.string.for_each_store)

		public val for_each_friend: StringResource               = StringResource(R.string.for_each_friend)

		public val one_order_with_card: StringResource               = StringResource(R.string.one_order_with_card)

		public val from_first_card: StringResource               = StringResource(R.string.from_first_card)

		public val add_card_earn_points: StringResource               = StringResource(R.string.add_card_earn_points)

		public val points_plus_2: StringResource               = StringResource(R.string.points_plus_2)

		public val opens_again_at: StringResource               = StringResource(R.string.opens_again_at)

		public val opens_again: StringResource               = StringResource(R.string.opens_again)

		public val see_all: StringResource               = StringResource(R.string.see_all)

		public val see_all_stores: StringResource               = StringResource(R.string.see_all_stores)

		public val store_address: StringResource               = StringResource(R.string.store_address)

		public val gemi: StringResource               = StringResource(R.string.gemi)

		public val business_headquarters: StringResource               = StringResource(R.string.business_headquarters)

		public val points_x: StringResource               = StringResource(R.string.points_x)

		public val points_x_2: StringResource               = StringResource(R.string.points_x_2)

		public val points_plus_3: StringResource               = StringResource(R.string.points_plus_3)

		public val points_plus_4: StringResource               = StringResource(R.string.points_plus_4)

		/**
		 * The date, time and range format entries here only hold ids. The pattern text and its
		 * arguments live in the resource, so changing an argument order there means updating every
		 * caller.
		 */
		public val date_format: StringResource               = StringResource(R.string.date_format)

		public val time_format: StringResource               = StringResource(R.string.time_format)

		public val range_format: StringResource               = StringResource(R.string.range_format)

		public val hot_label: StringResource               = StringResource(R.string.hot_label)

		public val fraction_format: StringResource               = StringResource(R.string.fraction_format)

		public val earn_more_prompt: StringResource               = StringResource(R.string.earn_more_prompt)

		public val available_points: StringResource               = StringResource(R.string.available_points)

		public val points_value: StringResource               = StringResource(R.string.points_value)

		public val from_stores: StringResource               = StringResource(R.string.from_stores)

		public val per_store: StringResource               = StringResource(R.string.per_store)

		public val no_stores_to_rate: StringResource               = StringResource(R.string.no_stores_to_rate)

		public val redeem_points_for_discounts: StringResource               = StringResource(R.string.redeem_points_for_discounts)

		public val earn_points_for_orders: StringResource               = StringResource(R.string.earn_points_for_orders)

		public val next_step: StringResource               = StringResource(R.string.next_step)

		public val shop_image_label: StringResource               = StringResource(R.string.shop_image_label)

		public val see_more_info: StringResource               = StringResource(R.string.see_more_info)

		public val pay_with_visa: StringResource               = StringResource(R.string.pay_with_visa)

		public val send_it: StringResource               = StringResource(R.string.send_it)

		public val dark_mode: StringResource               = StringResource(R.string.dark_mode)

		/**
		 * minus_format, plus_format and generic_format are separate ids, so the sign shown comes
		 * from the resource the caller picks, not from the value it passes.
		 */
		public val minus_format: StringResource               = StringResource(R.string.minus_format)

		public val plus_format: StringResource               = StringResource(R.string.plus_format)

		public val generic_format: StringResource               = StringResource(R.string.generic_format)

		public val acquired_on: StringResource               = StringResource(R.string.acquired_on)

		public val active_until: StringResource               = StringResource(R.string.active_until)

		/**
		 * Only the id is stored here. Any decimal layout comes from the resource text together
		 * with the value the caller supplies.
		 */
		public val decimal_format: StringResource               = StringResource(R.string.decimal_format)

		public val first_points_earned: StringResource               = StringResource(R.string.first_points_earned)

		public val equals_sign: StringResource               = StringResource(R.string.equals_sign)

		public val sms_not_received: StringResource               = StringResource(R.string.sms_not_received)

		public val terms_of_use_label: StringResource               = StringResource(R.string.terms_of_use_label)

		public val colon: StringResource               = StringResource(R.string.colon)

		public val thank_you: StringResource               = StringResource(R.string.thank_you)

		public val contact_with_shop: StringResource               = StringResource(R.string.contact_with_shop)

		public val order_tracking_message: StringResource               = StringResource(R.string.order_tracking_message)

		public val call: StringResource               = StringResource(R.string.call)

		public val order_arrived_in: StringResource               = StringResource(R.string.order_arrived_in)

		public val your_rating_text: StringResource               = StringResource(R.string.your_rating_text)

		public val your_order_text: StringResource               = StringResource(R.string.your_order_text)

		public val less: StringResource               = StringResource(R.string.less)

		public val more: StringResource               = StringResource(R.string.more)

		public val no_service_title: StringResource               = StringResource(R.string.no_service_title)

		public val no_service_description: StringResource               = StringResource(R.string.no_service_description)

		public val expired: StringResource               = StringResource(R.string.expired)

		public val card_expiration: StringResource               = StringResource(R.string.card_expiration)

		public val bag: StringResource               = StringResource(R.string.bag)

		public val bags_lowercase: StringResource               = StringResource(R.string.bags_lowercase)

		/**
		 * The property name has to match the long resource key exactly. Shortening only this name,
		 * without renaming the resource, fails to compile.
		 */
		public val if_you_have_allergies_or_other_dietary_restrictions_and_want_to_be_sure_before_ordering_contact_the_store_the_store_will_give_you_all_the_information_about_the_food_and_its_preparation: StringResource               = StringResource(R.string.if_you_have_allergies_or_other_dietary_restrictions_and_want_to_be_sure_before_ordering_contact_the_store_the_store_will_give_you_all_the_information_about_the_food_and_its_preparation)

		public val scheduled_for: StringResource               = StringResource(R.string.scheduled_for)

		public val store_container: StringResource               = StringResource(R.string.store_container)

		/**
		 * The trailing 2 is part of the resource key and must stay in step with R.string.
		 */
		public val you_will_be_notified_via_sms_once_you_receive_the_gb_on_your_number2: StringResource               = StringResource(R.string.you_will_be_notified_via_sms_once_you_receive_the_gb_on_your_number2)

		public val unlock_it_by_placing_orders_over: StringResource               = StringResource(R.string.unlock_it_by_placing_orders_over)

		/**
		 * The trailing 2 is part of the resource key and must stay in step with R.string.
		 */
		public val i_want_it2: StringResource               = StringResource(R.string.i_want_it2)

		public val i_will_set_the_exact_address_later: StringResource               = StringResource(R.string.i_will_set_the_exact_address_later)

		public val current_location: StringResource               = StringResource(R.string.current_location)

		public val acquired: StringResource               = StringResource(R.string.acquired)

		public val time: StringResource               = StringResource(R.string.time)

		public val you_must_accept_the_gift_by: StringResource               = StringResource(R.string.you_must_accept_the_gift_by)

		public val the_contest_has_ended: StringResource               = StringResource(R.string.the_contest_has_ended)

		public val all: StringResource               = StringResource(R.string.all)

		/**
		 * As above, this long name mirrors the resource key one to one. Change both together or
		 * neither.
		 */
		public val when_completing_your_order_choose_the_mobile_internet_package_you_want_and_you_will_have_it_right_after_completion: StringResource               = StringResource(R.string.when_completing_your_order_choose_the_mobile_internet_package_you_want_and_you_will_have_it_right_after_completion)

	}

}
