/*
 * Holds a payload's list of API promo campaigns, which stays null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

class ApiPromoCampaignsPayload {
    var promoCampaigns: ArrayList<ApiPromoCampaignModel>? = null
}
