package gr.valdato.kmmsharedmodule

import dev.icerock.moko.resources.StringResource

// String resources of the shared module. Each property is backed by a private static field
// and exposed through its generated public getter.
public object MR {

  /**
   * Callers reach each entry as MR.strings.<name>. Each property name matches the key of the
   * R.string entry it wraps, so renaming one side alone breaks the link at compile time.
   */
  public object strings {

    /**
     * Each value holds only the Android resource id from R.string. The text is resolved later
     * against a context, so the locale in effect then decides the language.
     */
    public val service_fee_label: StringResource = StringResource(R.string.service_fee_label)

    public val smart_replacement_description: StringResource =
        StringResource(R.string.smart_replacement_description)

    public val smart_replacement_title: StringResource =
        StringResource(R.string.smart_replacement_title)

    public val see_in_detail: StringResource = StringResource(R.string.see_in_detail)

    public val select_address: StringResource = StringResource(R.string.select_address)

    public val shop_info_right_page_title: StringResource =
        StringResource(R.string.shop_info_right_page_title)

    public val sort_results: StringResource = StringResource(R.string.sort_results)

    public val shop_info_rating_empty_title: StringResource =
        StringResource(R.string.shop_info_rating_empty_title)

    public val shop_info_rating_empty_instructions: StringResource =
        StringResource(R.string.shop_info_rating_empty_instructions)

    public val sm_card_title: StringResource = StringResource(R.string.sm_card_title)

    public val sm_card_empty_msg: StringResource = StringResource(R.string.sm_card_empty_msg)

    /**
     * Any placeholders in this text, such as a points value, are filled in when the string is
     * formatted, not here.
     */
    public val sm_card_points: StringResource = StringResource(R.string.sm_card_points)

    public val sm_card_no: StringResource = StringResource(R.string.sm_card_no)

    public val shop_closed: StringResource = StringResource(R.string.shop_closed)

    public val shop_out_of_working_hours: StringResource =
        StringResource(R.string.shop_out_of_working_hours)

    public val shop_out_of_order: StringResource = StringResource(R.string.shop_out_of_order)

    public val shop_daas_area_unavailable: StringResource =
        StringResource(R.string.shop_daas_area_unavailable)

    public val shop_unable_to_service_title: StringResource =
        StringResource(R.string.shop_unable_to_service_title)

    public val shop_unable_to_service_message_back_soon: StringResource =
        StringResource(R.string.shop_unable_to_service_message_back_soon)

    public val settings_language_title: StringResource =
        StringResource(R.string.settings_language_title)

    public val settings_language_item_title: StringResource =
        StringResource(R.string.settings_language_item_title)

    public val settings_dark_mode_title: StringResource =
        StringResource(R.string.settings_dark_mode_title)

    public val settings_security_title: StringResource =
        StringResource(R.string.settings_security_title)

    public val special_characters_not_allowed: StringResource =
        StringResource(R.string.special_characters_not_allowed)

    public val service_charge: StringResource = StringResource(R.string.service_charge)

    /**
     * The three soonest entries below are distinct keys with separate text, so they cannot be
     * swapped for one another.
     */
    public val soonest_possible: StringResource = StringResource(R.string.soonest_possible)

    public val soonest_possible_option: StringResource =
        StringResource(R.string.soonest_possible_option)

    public val soonest: StringResource = StringResource(R.string.soonest)

    public val shop_offers_multiple_discounts: StringResource =
        StringResource(R.string.shop_offers_multiple_discounts)

    public val set_card_payment_for_discount: StringResource =
        StringResource(R.string.set_card_payment_for_discount)

    public val store_can_schedule_order: StringResource =
        StringResource(R.string.store_can_schedule_order)

    public val select_payment_method: StringResource =
        StringResource(R.string.select_payment_method)

    public val shopping: StringResource = StringResource(R.string.shopping)

    public val select_delivery_address: StringResource =
        StringResource(R.string.select_delivery_address)

    /**
     * This plural variant is a plain StringResource, not a plural resource. The caller chooses it
     * by count and supplies the number itself.
     */
    public val short_of_free_delivery_plural: StringResource =
        StringResource(R.string.short_of_free_delivery_plural)

    public val share_with_friends: StringResource = StringResource(R.string.share_with_friends)

    public val store_cannot_serve: StringResource = StringResource(R.string.store_cannot_serve)

    public val store_cannot_serve_due_to_time: StringResource =
        StringResource(R.string.store_cannot_serve_due_to_time)

    public val select_category: StringResource = StringResource(R.string.select_category)

    public val sms_code_prompt: StringResource = StringResource(R.string.sms_code_prompt)

    public val sms_code_confirmation: StringResource =
        StringResource(R.string.sms_code_confirmation)

    public val service_unavailable: StringResource = StringResource(R.string.service_unavailable)

    public val see_all_stores: StringResource = StringResource(R.string.see_all_stores)

    public val store_address: StringResource = StringResource(R.string.store_address)

    public val see_more_info: StringResource = StringResource(R.string.see_more_info)

    public val send_it: StringResource = StringResource(R.string.send_it)

    public val store_capital: StringResource = StringResource(R.string.store_capital)

    public val store_phone_subtitle: StringResource =
        StringResource(R.string.store_phone_subtitle)

    /**
     * Every id here is fixed at build time. A key missing from the resources fails compilation
     * rather than returning empty text at runtime.
     */
    public val something_went_wrong: StringResource =
        StringResource(R.string.something_went_wrong)

    /**
     * This pairs with sm_bags_with_fee_one below. Both are plain strings, so the code that reads
     * them picks the form based on how many bags there are.
     */
    public val sm_bags_with_fee_plural: StringResource =
        StringResource(R.string.sm_bags_with_fee_plural)

    public val sm_bags_with_fee_one: StringResource =
        StringResource(R.string.sm_bags_with_fee_one)

    public val share_text_title: StringResource = StringResource(R.string.share_text_title)

    /**
     * The _one and _other keys are two separate string entries. A count of 1 needs the _one entry,
     * and any other count needs the _other entry, chosen by the caller.
     */
    public val set_product_selection_free_items_one: StringResource =
        StringResource(R.string.set_product_selection_free_items_one)

    public val set_product_selection_free_items_other: StringResource =
        StringResource(R.string.set_product_selection_free_items_other)

  }

}
