/*
 * Campaign event names, each mapped to the snake_case event string held in value.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmCampaignEventNamesEnum(val value: String){
    RatingPoints(value = "order_rating_comments"),
    FirstOrderWithCard(value = "first_order_card"),
    AppDownload(value = "app_download"),
    FirstReferralView(value = "first_referral_view");
}
