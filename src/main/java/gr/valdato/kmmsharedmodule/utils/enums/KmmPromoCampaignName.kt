/*
 * Lists promo campaign names, each constant carrying its text form in nameText.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmPromoCampaignName(val nameText: String) {
    NEW_USERS("new_users"),
    HAPPY_HOUR("happy_hour"),
    LOW_PROBABILITY_ACTIVE_COUPON("low_order_probability_active_coupon"),
    UNKNOWN("");

    companion object {
    }
}
