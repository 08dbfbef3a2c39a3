package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

/**
 * Shared string keys for common code: each entry wraps the platform resource id of the same name,
 * so callers outside platform code can refer to a string without touching R directly. Adding an
 * entry here needs a matching string resource, or R.string will not resolve.
 */
public object MR {
  /**
   * The lowercase object name lets call sites read MR.strings.key. Each property name matches its
   * resource key exactly, so renaming one side alone breaks the link.
   */
  public object strings {
    /**
     * Every value is built once, when the strings object is first touched, and holds only the id,
     * not the text. The text is looked up per locale when read, so these stay valid across
     * language changes.
     */
    public val box_your_rating_text: StringResource = StringResource(R.string.box_your_rating_text)

    public val box_order_accepted_title: StringResource =
        StringResource(R.string.box_order_accepted_title)

    public val box_order_is_being_prepared: StringResource =
        StringResource(R.string.box_order_is_being_prepared)

    public val box_daas_order_driver_to_shop: StringResource =
        StringResource(R.string.box_daas_order_driver_to_shop)

    public val box_daas_order_driver_to_shop_main_view: StringResource =
        StringResource(R.string.box_daas_order_driver_to_shop_main_view)

    public val box_daas_order_driver_waits_the_order_main_view: StringResource =
        StringResource(R.string.box_daas_order_driver_waits_the_order_main_view)

    public val box_daas_order_near_to_delivery: StringResource =
        StringResource(R.string.box_daas_order_near_to_delivery)

    public val box_daas_order_delivery: StringResource =
        StringResource(R.string.box_daas_order_delivery)

    public val box_order_thank_you_main: StringResource =
        StringResource(R.string.box_order_thank_you_main)

    public val box_checkout_contact_phone: StringResource =
        StringResource(R.string.box_checkout_contact_phone)

    public val box_loyalty_points_label: StringResource =
        StringResource(R.string.box_loyalty_points_label)

    public val box_checkout_comment: StringResource =
        StringResource(R.string.box_checkout_comment)

    public val box_checkout_comment_hint: StringResource =
        StringResource(R.string.box_checkout_comment_hint)

    public val box_cart_placeholder: StringResource =
        StringResource(R.string.box_cart_placeholder)

    public val box_minimum_price_title: StringResource =
        StringResource(R.string.box_minimum_price_title)

    public val boxaki_info_text: StringResource = StringResource(R.string.boxaki_info_text)

    public val box_slider_redeem_label: StringResource =
        StringResource(R.string.box_slider_redeem_label)

    /**
     * This is a distinct resource from box_slider_redeem_label above. The suffix is part of the
     * key, so the two cannot be merged without changing every caller.
     */
    public val box_slider_redeem_label2: StringResource =
        StringResource(R.string.box_slider_redeem_label2)

    public val box_loyalty_points_user_points_error: StringResource =
        StringResource(R.string.box_loyalty_points_user_points_error)

    public val box_loyalty_points_non_selected_title: StringResource =
        StringResource(R.string.box_loyalty_points_non_selected_title)

    public val box_checkout_payment_title: StringResource =
        StringResource(R.string.box_checkout_payment_title)

    public val box_cart_total: StringResource = StringResource(R.string.box_cart_total)

    public val box_cart_total_with_discount: StringResource =
        StringResource(R.string.box_cart_total_with_discount)

    public val box_slider_tutorial_msg: StringResource =
        StringResource(R.string.box_slider_tutorial_msg)

    public val button_save: StringResource = StringResource(R.string.button_save)

    public val button_delete_address: StringResource =
        StringResource(R.string.button_delete_address)

    public val box_logout_title: StringResource = StringResource(R.string.box_logout_title)

    public val bring_a_friend_code_title_new: StringResource =
        StringResource(R.string.bring_a_friend_code_title_new)

    public val bring_friend_button: StringResource =
        StringResource(R.string.bring_friend_button)

    /**
     * Both the numbered and the _new descriptions are kept as separate entries. Removing either
     * one breaks any caller that still refers to it.
     */
    public val bring_a_friend_link_description_2: StringResource =
        StringResource(R.string.bring_a_friend_link_description_2)

    public val bring_a_friend_link_description_new: StringResource =
        StringResource(R.string.bring_a_friend_link_description_new)

    public val box_contact_us_title: StringResource =
        StringResource(R.string.box_contact_us_title)

    public val box_contact_us_problem_title: StringResource =
        StringResource(R.string.box_contact_us_problem_title)

    public val box_contact_us_problem_message: StringResource =
        StringResource(R.string.box_contact_us_problem_message)

    public val button_see_in_detail: StringResource =
        StringResource(R.string.button_see_in_detail)

    public val box_choose_label: StringResource = StringResource(R.string.box_choose_label)

    public val box_default_error_message: StringResource =
        StringResource(R.string.box_default_error_message)

    public val box_cart_review_title: StringResource =
        StringResource(R.string.box_cart_review_title)

    public val box_myo_max_product_items: StringResource =
        StringResource(R.string.box_myo_max_product_items)

    public val bring_a_friend_header_new: StringResource =
        StringResource(R.string.bring_a_friend_header_new)

    public val box_tag_multiplier_short_text: StringResource =
        StringResource(R.string.box_tag_multiplier_short_text)

    /**
     * The key suggests a template for progress values. The wrapper itself carries no arguments, so
     * any formatting happens where the string is read.
     */
    public val box_rewards_progress_bar_values: StringResource =
        StringResource(R.string.box_rewards_progress_bar_values)

    /**
     * The short keys here and below (city, call) share one flat namespace with the prefixed ones.
     * A later resource with the same key would clash rather than shadow.
     */
    public val city: StringResource = StringResource(R.string.city)

    public val box_points_and: StringResource = StringResource(R.string.box_points_and)

    public val box_hour_ended: StringResource = StringResource(R.string.box_hour_ended)

    public val box_together: StringResource = StringResource(R.string.box_together)

    public val box_version: StringResource = StringResource(R.string.box_version)

    public val business_headquarters: StringResource =
        StringResource(R.string.business_headquarters)

    public val call: StringResource = StringResource(R.string.call)

    public val box_terms_of_use: StringResource = StringResource(R.string.box_terms_of_use)
  }
}
