/*
 * Turns campaign name strings into constants, with UNKNOWN for anything unrecognised.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmPromoCampaignName(val nameText: String) {
    NEW_USERS("new_users"),
    HAPPY_HOUR("happy_hour"),
    LOW_PROBABILITY_ACTIVE_COUPON("low_order_probability_active_coupon"),
    UNKNOWN("");

    companion object {
        /**
         * Exact match on nameText; e.g. happy_hour gives HAPPY_HOUR, while Happy_Hour gives
         * UNKNOWN.
         */
        fun getCampaign(name: String): KmmPromoCampaignName {
            return when (name) {
                NEW_USERS.nameText -> NEW_USERS
                HAPPY_HOUR.nameText -> HAPPY_HOUR
                LOW_PROBABILITY_ACTIVE_COUPON.nameText -> LOW_PROBABILITY_ACTIVE_COUPON
                else -> UNKNOWN
            }
        }
    }
}
