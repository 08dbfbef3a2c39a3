package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Shared-code access point for localized text. Common code refers to MR.strings entries instead of
 * platform ids, so each entry here must keep its name stable for callers.
 */
object MR {
  /**
   * Each property wraps an Android R.string id in a moko StringResource. The R.string key on the
   * right must exist in the Android resources or this file will not compile. Renaming a property
   * breaks callers, but the resource key can differ from the property name.
   */
  object strings {
    /**
     * Values are built once, when the object is first accessed. They hold only the resource id;
     * the text is resolved later for the current locale.
     */
    public val rewards_points_title: StringResource = StringResource(R.string.rewards_points_title)

    public val rewards_megabyte_info_dorvovik: StringResource =
        StringResource(R.string.rewards_megabyte_info_dorvovik)

    public val rewards_title_terms: StringResource = StringResource(R.string.rewards_title_terms)

    public val rewards_login_dialog_title: StringResource =
        StringResource(R.string.rewards_login_dialog_title)

    public val rewards_low_points_dialog_title: StringResource =
        StringResource(R.string.rewards_low_points_dialog_title)

    public val rewards_login_dialog_message: StringResource =
        StringResource(R.string.rewards_login_dialog_message)

    public val rewards_low_points_dialog_message: StringResource =
        StringResource(R.string.rewards_low_points_dialog_message)

    public val claim_button: StringResource = StringResource(R.string.claim_button)

    public val claim_message_no_phone: StringResource =
        StringResource(R.string.claim_message_no_phone)

    public val claim_message: StringResource = StringResource(R.string.claim_message)

    public val claim_message_with_order_contact_phone: StringResource =
        StringResource(R.string.claim_message_with_order_contact_phone)

    public val rewards_more_points_need_title: StringResource =
        StringResource(R.string.rewards_more_points_need_title)

    public val rewards_megabyte_claim_error_title: StringResource =
        StringResource(R.string.rewards_megabyte_claim_error_title)

    public val rewards_megabyte_claim_error_details: StringResource =
        StringResource(R.string.rewards_megabyte_claim_error_details)

    /**
     * The referral terms text and its link entries form one group. The link and link-title entries
     * sit next to the base text so the screen can pair each link with its label.
     */
    public val referral_terms_text: StringResource =
        StringResource(R.string.referral_terms_text)

    public val referral_terms_text_link_terms: StringResource =
        StringResource(R.string.referral_terms_text_link_terms)

    public val referral_terms_text_link_terms_title: StringResource =
        StringResource(R.string.referral_terms_text_link_terms_title)

    public val referral_terms_text_link_privacy: StringResource =
        StringResource(R.string.referral_terms_text_link_privacy)

    public val referral_terms_text_link_privacy_title: StringResource =
        StringResource(R.string.referral_terms_text_link_privacy_title)

    public val what_is_dorvovik_id_title: StringResource =
        StringResource(R.string.what_is_dorvovik_id_title)

    public val register_title_non_dorvovik: StringResource =
        StringResource(R.string.register_title_non_dorvovik)

    public val login_username_exist_create_new_user_button: StringResource =
        StringResource(R.string.login_username_exist_create_new_user_button)

    public val box_login_prompt_message: StringResource =
        StringResource(R.string.box_login_prompt_message)

    public val email_validation_register_title: StringResource =
        StringResource(R.string.email_validation_register_title)

    public val confirm_email_button: StringResource =
        StringResource(R.string.confirm_email_button)

    public val sdk_id_creation_str: StringResource =
        StringResource(R.string.sdk_id_creation_str)

    public val sdk_recover_account_title: StringResource =
        StringResource(R.string.sdk_recover_account_title)

    /**
     * Entries with part or numbered suffixes hold pieces of one message. Callers join them, so
     * changing one piece's wording affects the combined sentence.
     */
    public val what_is_id_part1: StringResource =
        StringResource(R.string.what_is_id_part1)

    public val what_is_dorvovik_id: StringResource =
        StringResource(R.string.what_is_dorvovik_id)

    public val what_is_dorvovik_id_account_title: StringResource =
        StringResource(R.string.what_is_dorvovik_id_account_title)

    public val what_is_dorvovik_account: StringResource =
        StringResource(R.string.what_is_dorvovik_account)

    public val what_is_dorvovik_address: StringResource =
        StringResource(R.string.what_is_dorvovik_address)

    public val what_is_dorvovik_card: StringResource =
        StringResource(R.string.what_is_dorvovik_card)

    public val form_pass: StringResource =
        StringResource(R.string.form_pass)

    public val first_login_next_button: StringResource =
        StringResource(R.string.first_login_next_button)

    public val login_hint_phone: StringResource =
        StringResource(R.string.login_hint_phone)

    public val app_version_pre_text: StringResource =
        StringResource(R.string.app_version_pre_text)

    public val allergies_title: StringResource =
        StringResource(R.string.allergies_title)

    public val allergies_details: StringResource =
        StringResource(R.string.allergies_details)

    public val shop_phone_not_found: StringResource =
        StringResource(R.string.shop_phone_not_found)

    public val order_label_diy_boxaki: StringResource =
        StringResource(R.string.order_label_diy_boxaki)

    public val order_cart_more_items: StringResource =
        StringResource(R.string.order_cart_more_items)

    public val order_closed_shop_msg: StringResource =
        StringResource(R.string.order_closed_shop_msg)

    public val order_closed_shop_show_info: StringResource =
        StringResource(R.string.order_closed_shop_show_info)

    public val box_app_version_string: StringResource =
        StringResource(R.string.box_app_version_string)

    public val boxaki_bottomsheet_title: StringResource =
        StringResource(R.string.boxaki_bottomsheet_title)

    public val apply_button_reward: StringResource =
        StringResource(R.string.apply_button_reward)

    public val set_tastes_error_tittle: StringResource =
        StringResource(R.string.set_tastes_error_tittle)

    public val set_tastes_error_message: StringResource =
        StringResource(R.string.set_tastes_error_message)

    public val matches_msg: StringResource =
        StringResource(R.string.matches_msg)

    /**
     * This is a plain StringResource, not a plural resource. The choice between matches_msg and
     * matches_plural_msg is made by the caller, not by quantity-based lookup.
     */
    public val matches_plural_msg: StringResource =
        StringResource(R.string.matches_plural_msg)

    /**
     * The four ota title entries are separate resources, not a list. A caller that shows them in
     * sequence depends on each of the four keys existing.
     */
    public val rewards_list_title_ota: StringResource =
        StringResource(R.string.rewards_list_title_ota)

    public val rewards_list_title_ota2: StringResource =
        StringResource(R.string.rewards_list_title_ota2)

    public val rewards_list_title_ota3: StringResource =
        StringResource(R.string.rewards_list_title_ota3)

    public val rewards_list_title_ota4: StringResource =
        StringResource(R.string.rewards_list_title_ota4)

    public val not_available_store_error: StringResource =
        StringResource(R.string.not_available_store_error)

    public val back_soon_store_error: StringResource =
        StringResource(R.string.back_soon_store_error)

    public val payment_method_card: StringResource =
        StringResource(R.string.payment_method_card)

    public val payment_method_cash: StringResource =
        StringResource(R.string.payment_method_cash)

    public val no_code_no_problem_text: StringResource =
        StringResource(R.string.no_code_no_problem_text)

    public val order_from_the_best_text: StringResource =
        StringResource(R.string.order_from_the_best_text)

    public val referral_info_text: StringResource =
        StringResource(R.string.referral_info_text)

    public val set_tastes_placeholder_title: StringResource =
        StringResource(R.string.set_tastes_placeholder_title)

    public val set_tastes_placeholder_msg: StringResource =
        StringResource(R.string.set_tastes_placeholder_msg)

    public val set_tastes_placeholder_text1: StringResource =
        StringResource(R.string.set_tastes_placeholder_text1)

    public val set_tastes_placeholder_text2: StringResource =
        StringResource(R.string.set_tastes_placeholder_text2)

    public val referral_loyalty_info_msg: StringResource =
        StringResource(R.string.referral_loyalty_info_msg)

    public val set_tastes_exp_text: StringResource =
        StringResource(R.string.set_tastes_exp_text)

    public val set_tastes_win_text: StringResource =
        StringResource(R.string.set_tastes_win_text)

    public val location_add_prompt_hint: StringResource =
        StringResource(R.string.location_add_prompt_hint)

    public val box_congratulations_text: StringResource =
        StringResource(R.string.box_congratulations_text)

    public val accessibility_close_button_desc: StringResource =
        StringResource(R.string.accessibility_close_button_desc)

    public val accessibility_map_blur_image: StringResource =
        StringResource(R.string.accessibility_map_blur_image)

    public val accessibility_search_button_text: StringResource =
        StringResource(R.string.accessibility_search_button_text)

    public val accessibility_search_delete_button_text: StringResource =
        StringResource(R.string.accessibility_search_delete_button_text)

    public val accessibility_remove_button: StringResource =
        StringResource(R.string.accessibility_remove_button)

    public val accessibility_add_button: StringResource =
        StringResource(R.string.accessibility_add_button)

    public val accessibility_info_button_desc: StringResource =
        StringResource(R.string.accessibility_info_button_desc)

    public val accessibility_share_button_desc: StringResource =
        StringResource(R.string.accessibility_share_button_desc)

    public val accessibility_search_button_desc: StringResource =
        StringResource(R.string.accessibility_search_button_desc)

    public val profile_coupon_title: StringResource =
        StringResource(R.string.profile_coupon_title)

    public val claim_coupon_description: StringResource =
        StringResource(R.string.claim_coupon_description)

    public val claim_coupon_hint: StringResource =
        StringResource(R.string.claim_coupon_hint)

    public val invalid_coupon_message: StringResource =
        StringResource(R.string.invalid_coupon_message)

    /**
     * These total_user_points pieces are shown together. The euro part is its own resource so the
     * currency text can be localized apart from the number.
     */
    public val total_user_points_part1: StringResource =
        StringResource(R.string.total_user_points_part1)

    public val total_user_points_part_euro: StringResource =
        StringResource(R.string.total_user_points_part_euro)

    public val total_user_points_msg: StringResource =
        StringResource(R.string.total_user_points_msg)

    public val total_user_points_msg1: StringResource =
        StringResource(R.string.total_user_points_msg1)

    public val faqs_title: StringResource =
        StringResource(R.string.faqs_title)

    public val security: StringResource =
        StringResource(R.string.security)

    public val settings: StringResource =
        StringResource(R.string.settings)

    public val dark_mode_active: StringResource =
        StringResource(R.string.dark_mode_active)

    public val dark_mode_inactive: StringResource =
        StringResource(R.string.dark_mode_inactive)

    public val dark_mode_system: StringResource =
        StringResource(R.string.dark_mode_system)

    public val dark_mode_system_subtitle: StringResource =
        StringResource(R.string.dark_mode_system_subtitle)

    /**
     * The two delete-info entries are separate paragraphs under one card-management delete prompt.
     * Both keys must stay in place.
     */
    public val card_management_delete_info_1: StringResource =
        StringResource(R.string.card_management_delete_info_1)

    public val card_management_delete_info_2: StringResource =
        StringResource(R.string.card_management_delete_info_2)

    public val card_management_title: StringResource =
        StringResource(R.string.card_management_title)

    public val sm_card_title: StringResource =
        StringResource(R.string.sm_card_title)

    public val gift_card_title: StringResource =
        StringResource(R.string.gift_card_title)

    public val card_management_empty_msg: StringResource =
        StringResource(R.string.card_management_empty_msg)

    public val sm_card_empty_msg: StringResource =
        StringResource(R.string.sm_card_empty_msg)

    public val gift_card_empty_msg: StringResource =
        StringResource(R.string.gift_card_empty_msg)

    public val card_management_act_title: StringResource =
        StringResource(R.string.card_management_act_title)

    public val sm_cards_act_title: StringResource =
        StringResource(R.string.sm_cards_act_title)

    public val gift_cards_act_title: StringResource =
        StringResource(R.string.gift_cards_act_title)

    public val card_management_header: StringResource =
        StringResource(R.string.card_management_header)

    public val my_edenred_card: StringResource =
        StringResource(R.string.my_edenred_card)

    public val extra_filter_section_title: StringResource =
        StringResource(R.string.extra_filter_section_title)

    public val filter_edenred: StringResource =
        StringResource(R.string.filter_edenred)

    public val filter_offers: StringResource =
        StringResource(R.string.filter_offers)

    public val terms_and_conditions: StringResource =
        StringResource(R.string.terms_and_conditions)

    public val marketing_terms: StringResource =
        StringResource(R.string.marketing_terms)

    public val privacy_notice: StringResource =
        StringResource(R.string.privacy_notice)

    public val gift_voucher_terms: StringResource =
        StringResource(R.string.gift_voucher_terms)

    public val terms_and_conditions_updated: StringResource =
        StringResource(R.string.terms_and_conditions_updated)

    public val marketing_terms_updated: StringResource =
        StringResource(R.string.marketing_terms_updated)

    public val privacy_notice_updated: StringResource =
        StringResource(R.string.privacy_notice_updated)

    public val gift_voucher_terms_updated: StringResource =
        StringResource(R.string.gift_voucher_terms_updated)

    public val legal_updated_learn_more: StringResource =
        StringResource(R.string.legal_updated_learn_more)

    public val voucher_updated_later: StringResource =
        StringResource(R.string.voucher_updated_later)

    public val legal_updated_later: StringResource =
        StringResource(R.string.legal_updated_later)

    public val box_card_delete_alert_title: StringResource =
        StringResource(R.string.box_card_delete_alert_title)

    public val box_card_delete_alert_message: StringResource =
        StringResource(R.string.box_card_delete_alert_message)

    public val set_testes_drinks_title: StringResource =
        StringResource(R.string.set_testes_drinks_title)

    public val win_text: StringResource =
        StringResource(R.string.win_text)

    public val you_win_here_text: StringResource =
        StringResource(R.string.you_win_here_text)

    public val points_from_cocacola: StringResource =
        StringResource(R.string.points_from_cocacola)

    public val drink_suggestion_title: StringResource =
        StringResource(R.string.drink_suggestion_title)

    public val add_to_cart_suggestion_title: StringResource =
        StringResource(R.string.add_to_cart_suggestion_title)

    public val coca_cola_order_points_text: StringResource =
        StringResource(R.string.coca_cola_order_points_text)

    public val hellmanns_order_points_text: StringResource =
        StringResource(R.string.hellmanns_order_points_text)

    public val underscore: StringResource =
        StringResource(R.string.underscore)

    public val choose_category: StringResource =
        StringResource(R.string.choose_category)

    public val insert_sm_card_text: StringResource =
        StringResource(R.string.insert_sm_card_text)

    public val we_will_create_new_card: StringResource =
        StringResource(R.string.we_will_create_new_card)

    public val sm_card_use_on_real_shops: StringResource =
        StringResource(R.string.sm_card_use_on_real_shops)

    public val sm_card_use_on_real_shops_e_shop: StringResource =
        StringResource(R.string.sm_card_use_on_real_shops_e_shop)

    public val search_card: StringResource =
        StringResource(R.string.search_card)

    public val continue_no_card: StringResource =
        StringResource(R.string.continue_no_card)

    public val agree_with_sm_terms: StringResource =
        StringResource(R.string.agree_with_sm_terms)

    public val agree_with_sm_terms_guest: StringResource =
        StringResource(R.string.agree_with_sm_terms_guest)

    public val find_card_terms: StringResource =
        StringResource(R.string.find_card_terms)

    public val personal_card_terms: StringResource =
        StringResource(R.string.personal_card_terms)

    public val usage_card_terms: StringResource =
        StringResource(R.string.usage_card_terms)

    public val create_card_terms: StringResource =
        StringResource(R.string.create_card_terms)

    public val collect_and_redeem_sm_points: StringResource =
        StringResource(R.string.collect_and_redeem_sm_points)

    public val already_have_sm_card_text: StringResource =
        StringResource(R.string.already_have_sm_card_text)

    public val already_have_sm_card_with_email_text: StringResource =
        StringResource(R.string.already_have_sm_card_with_email_text)

    public val or_sm_card: StringResource =
        StringResource(R.string.or_sm_card)

    public val collect_points_from_sm: StringResource =
        StringResource(R.string.collect_points_from_sm)

    public val redeem_points_from_sm: StringResource =
        StringResource(R.string.redeem_points_from_sm)

    public val we_found_sm_card: StringResource =
        StringResource(R.string.we_found_sm_card)

    public val we_found_sm_card_title: StringResource =
        StringResource(R.string.we_found_sm_card_title)

    public val we_new_found_sm_card: StringResource =
        StringResource(R.string.we_new_found_sm_card)

    public val sm_card_points: StringResource =
        StringResource(R.string.sm_card_points)

    public val sm_card_no: StringResource =
        StringResource(R.string.sm_card_no)

    public val supermarkets: StringResource =
        StringResource(R.string.supermarkets)

    public val for_more_info_contact_shop: StringResource =
        StringResource(R.string.for_more_info_contact_shop)

    public val for_more_info_contact_for_your_email_shop: StringResource =
        StringResource(R.string.for_more_info_contact_for_your_email_shop)

    public val otp_sent: StringResource =
        StringResource(R.string.otp_sent)

    public val did_not_you_get_sms: StringResource =
        StringResource(R.string.did_not_you_get_sms)

    public val did_not_you_get_email: StringResource =
        StringResource(R.string.did_not_you_get_email)

    public val resend: StringResource =
        StringResource(R.string.resend)

    public val insert_phone_number_for_new_card: StringResource =
        StringResource(R.string.insert_phone_number_for_new_card)

    public val insert_phone_number_for_otp_validation: StringResource =
        StringResource(R.string.insert_phone_number_for_otp_validation)

    public val modify_msisdn_for_otp_validation_text: StringResource =
        StringResource(R.string.modify_msisdn_for_otp_validation_text)

    public val delete_profile_description_text: StringResource =
        StringResource(R.string.delete_profile_description_text)

    public val delete_profile_dialog_description_text: StringResource =
        StringResource(R.string.delete_profile_dialog_description_text)

    public val delete_profile: StringResource =
        StringResource(R.string.delete_profile)

    public val delete_confirmation: StringResource =
        StringResource(R.string.delete_confirmation)

    public val insert_card_pin: StringResource =
        StringResource(R.string.insert_card_pin)

    public val forgot_pin: StringResource =
        StringResource(R.string.forgot_pin)

    public val press_here: StringResource =
        StringResource(R.string.press_here)

    public val user_mobile_options: StringResource =
        StringResource(R.string.user_mobile_options)

    public val no_text: StringResource =
        StringResource(R.string.no_text)

    public val yes_text: StringResource =
        StringResource(R.string.yes_text)

    public val description_title: StringResource =
        StringResource(R.string.description_title)

    public val product_in_order_without_comment: StringResource =
        StringResource(R.string.product_in_order_without_comment)

    public val redeem_sm_points: StringResource =
        StringResource(R.string.redeem_sm_points)

    public val phone_number: StringResource =
        StringResource(R.string.phone_number)

    public val profile_sm_cards_description: StringResource =
        StringResource(R.string.profile_sm_cards_description)

    public val profile_gift_cards_description: StringResource =
        StringResource(R.string.profile_gift_cards_description)

    public val profile_contests_description: StringResource =
        StringResource(R.string.profile_contests_description)

    public val verify_phone: StringResource =
        StringResource(R.string.verify_phone)

    public val resend_sms: StringResource =
        StringResource(R.string.resend_sms)

    public val resend_in: StringResource =
        StringResource(R.string.resend_in)

    public val we_have_sent_sms_otp: StringResource =
        StringResource(R.string.we_have_sent_sms_otp)

    public val we_have_sent_email_otp: StringResource =
        StringResource(R.string.we_have_sent_email_otp)

    public val return_to_cart: StringResource =
        StringResource(R.string.return_to_cart)

    public val sign_in_toolbar_title: StringResource =
        StringResource(R.string.sign_in_toolbar_title)

    public val details: StringResource =
        StringResource(R.string.details)

    public val no_sm_card_text: StringResource =
        StringResource(R.string.no_sm_card_text)

    public val if_you_get_sm_card_text: StringResource =
        StringResource(R.string.if_you_get_sm_card_text)

    public val product_volume_title: StringResource =
        StringResource(R.string.product_volume_title)

    /**
     * These two names are camelCase, unlike the other entries. The property name matches the
     * R.string key exactly, so the key must keep the same spelling.
     */
    public val maxVolumeTitle: StringResource =
        StringResource(R.string.maxVolumeTitle)

    public val maxVolumeMsg: StringResource =
        StringResource(R.string.maxVolumeMsg)

    public val sm_points: StringResource =
        StringResource(R.string.sm_points)

    public val add_cocacola_products_and: StringResource =
        StringResource(R.string.add_cocacola_products_and)

    public val search_hint_sm: StringResource =
        StringResource(R.string.search_hint_sm)

    public val search_hint_food: StringResource =
        StringResource(R.string.search_hint_food)

    public val order_you_shall_receive: StringResource =
        StringResource(R.string.order_you_shall_receive)

    public val wu_synergy_offers: StringResource =
        StringResource(R.string.wu_synergy_offers)

    public val wu_synergy_offers_first_reward_title: StringResource =
        StringResource(R.string.wu_synergy_offers_first_reward_title)

    public val wu_synergy_offers_rewards_title: StringResource =
        StringResource(R.string.wu_synergy_offers_rewards_title)

    public val shop_closed: StringResource =
        StringResource(R.string.shop_closed)

    public val shop_out_of_working_hours: StringResource =
        StringResource(R.string.shop_out_of_working_hours)

    public val shop_out_of_order: StringResource =
        StringResource(R.string.shop_out_of_order)

    public val shop_daas_area_unavailable: StringResource =
        StringResource(R.string.shop_daas_area_unavailable)

    public val shop_scheduled_order: StringResource =
        StringResource(R.string.shop_scheduled_order)

    public val shop_order_delay: StringResource =
        StringResource(R.string.shop_order_delay)

    public val shop_not_available: StringResource =
        StringResource(R.string.shop_not_available)

    public val shop_unable_to_service_title: StringResource =
        StringResource(R.string.shop_unable_to_service_title)

    public val shop_unable_to_service_message: StringResource =
        StringResource(R.string.shop_unable_to_service_message)

    public val shop_unable_to_service_message_back_soon: StringResource =
        StringResource(R.string.shop_unable_to_service_message_back_soon)

    public val reminder_banner_text: StringResource =
        StringResource(R.string.reminder_banner_text)

    public val gdpr_title_text: StringResource =
        StringResource(R.string.gdpr_title_text)

    public val mini_banners_section_title: StringResource =
        StringResource(R.string.mini_banners_section_title)

    public val discover_filters_section_title: StringResource =
        StringResource(R.string.discover_filters_section_title)

    public val happy_hour_expiration_rewards_dialog_title: StringResource =
        StringResource(R.string.happy_hour_expiration_rewards_dialog_title)

    public val happy_hour_expiration_rewards_dialog_description: StringResource =
        StringResource(R.string.happy_hour_expiration_rewards_dialog_description)

    public val sampling_thank_you_points: StringResource =
        StringResource(R.string.sampling_thank_you_points)

    public val sampling_thank_you_no_points: StringResource =
        StringResource(R.string.sampling_thank_you_no_points)

    public val sampling_return: StringResource =
        StringResource(R.string.sampling_return)

    public val sampling_submit_text: StringResource =
        StringResource(R.string.sampling_submit_text)

    public val submit_sample_review: StringResource =
        StringResource(R.string.submit_sample_review)

    public val agree_with: StringResource =
        StringResource(R.string.agree_with)

    public val lets_begin_sample: StringResource =
        StringResource(R.string.lets_begin_sample)

    public val and_win_sample: StringResource =
        StringResource(R.string.and_win_sample)

    public val add_myo: StringResource =
        StringResource(R.string.add_myo)

    public val add_to_cart_myo: StringResource =
        StringResource(R.string.add_to_cart_myo)

    public val update_cart_myo: StringResource =
        StringResource(R.string.update_cart_myo)

    public val cancel_gift_card_alert_title: StringResource =
        StringResource(R.string.cancel_gift_card_alert_title)

    public val cancel_gift_card_alert_msg: StringResource =
        StringResource(R.string.cancel_gift_card_alert_msg)

    public val cancel_gift_card_alert_ok: StringResource =
        StringResource(R.string.cancel_gift_card_alert_ok)

    public val cancel_gift_card_alert_close: StringResource =
        StringResource(R.string.cancel_gift_card_alert_close)

    public val pending_gift_card_alert_title: StringResource =
        StringResource(R.string.pending_gift_card_alert_title)

    public val pending_gift_card_alert_msg: StringResource =
        StringResource(R.string.pending_gift_card_alert_msg)

    public val pending_gift_card_alert_ok: StringResource =
        StringResource(R.string.pending_gift_card_alert_ok)
  }
}
