/*
 * Holds compile-time string constants in two nested objects, EventNames and ParameterNames. The
 * outer class has no members of its own, so the constants are reached as
 * FirebaseUtilities.EventNames.x or FirebaseUtilities.ParameterNames.x. Code refers to a constant
 * by its name, but the value is the string that users of the constant get. Renaming a constant
 * leaves its value unchanged, while editing a value changes that string wherever the constant is
 * used.
 */
package gr.valdato.kmmsharedmodule.utils

class FirebaseUtilities {

    /**
     * Constant names here mix snake_case, camelCase and upper case, but every value is lower
     * snake_case.
     */
    object EventNames {

        const val user_purchased_from_source_app = "user_purchased_from_source_app"

        const val click_comments_checkout = "click_comments_checkout"

        const val click_send_order = "click_send_order"
        const val click_coupon_checkout = "click_coupon_checkout"
        const val coupon_checkout_force_disable = "coupon_checkout_force_disable"

        const val click_add_new_card_payment_method = "click_add_new_card_payment_method"
        /**
         * The declaration wraps only for line length, and the value matches the constant name.
         */
        const val click_add_new_card_payment_method_nosave =
            "click_add_new_card_payment_method_nosave"
        const val click_add_new_edenred_card_payment_method =
            "click_add_new_edenred_card_payment_method"
        const val click_cash_payment_method = "click_cash_payment_method"
        const val click_card_payment_method = "click_card_payment_method"
        const val click_edenred_payment_method = "click_edenred_payment_method"
        const val add_coupon_code = "add_coupon_code"
        /**
         * camelCase and upper-case names map to snake_case values, so add_contact_phone is the
         * string a search of the values would find.
         */
        const val addContactPhone = "add_contact_phone"

        const val clickDonationBannerOn = "click_donation_banner_on"
        const val clickDonationBannerOff = "click_donation_banner_off"
        const val clickTipBannerOn = "click_tip_banner_on"
        const val clickTipBannerOff = "click_tip_banner_off"

        const val campaign_details = "campaign_details"

        const val create_order_checks = "create_order_checks"
        const val order_created_with_missing_details = "order_created_with_missing_details"

        const val click_dark_mode = "click_dark_mode"
        const val click_language_change_profile = "click_language_change_profile"
        const val language_changed_profile = "language_changed_profile"
        const val click_personal_data_item = "click_personal_data_item"
        const val click_profile_photo = "click_profile_photo"
        const val click_settings = "click_settings"
        const val click_user_profile_item = "click_user_profile_item"

        /**
         * The value, first_ecommerce_purchase, differs from the constant name, so search by both
         * when tracing it.
         */
        const val first_purchase = "first_ecommerce_purchase"

        const val selected_points_invalid_coupon_order = "selected_points_invalid_coupon_order"
        const val points_selected_for_ineligible_coupon = "points_selected_for_ineligible_coupon"
        const val points_tapped_for_ineligible_coupon = "points_tapped_for_ineligible_coupon"
        const val accepted_order_points_tapped = "accepted_order_points_tapped"
        const val claim_loyalty_coupon = "claim_loyalty_coupon"
        const val click_confirm_preferred_time = "click_confirm_preferred_time"
        const val click_close_preferred_time = "click_close_preferred_time"
        const val click_claim_loyalty_banner = "click_claim_loyalty_banner"
        const val click_claim_loyalty_bank = "click_claim_loyalty_bank"
        const val utm_link_parameters = "utm_link_parameters"
        const val click_sm_point_checkout = "click_sm_point_checkout"


        const val fetch_language_error = "fetch_language_error"
        const val fetch_language_max_retries_error = "fetch_language_max_retries_error"
        const val update_user_language_max_retries_error = "update_user_language_max_retries_error"
        const val CLICK_LANGUAGE_CHANGE_ONBOARDING = "click_language_change_onboarding"
        const val CLICK_LANGUAGE_CHANGE_ONBOARDING_ERROR = "click_language_change_onboarding_error"

    }

    /**
     * The values here mix styles: sourceApp keeps its camelCase value, while the rest are
     * snake_case.
     */
    object ParameterNames {

        const val screen = "screen"
        /**
         * The value is payment_method_is, not payment_method.
         */
        const val paymentMethod = "payment_method_is"
        const val sourceApp = "sourceApp"
        const val item = "item"
        const val action = "action"
        const val choice = "choice"

        const val tip_amount = "tip_amount"
        const val donation_amount = "donation_amount"

        const val session_id = "session_id"
        const val user_id = "user_id"

        /**
         * The value is the shorter missing_ids, not a snake_case copy of the name.
         */
        const val missingProductOfferIds = "missing_ids"
        const val language = "language"

    }

}
