/*
 * Campaign event names, each mapped to the snake_case text held in value.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmCampaignEventNamesEnum(val value: String) {
    RatingPoints("order_rating_comments"),
    FirstOrderWithCard("first_order_card"),
    AppDownload("app_download"),
    FirstReferralView("first_referral_view")
}
