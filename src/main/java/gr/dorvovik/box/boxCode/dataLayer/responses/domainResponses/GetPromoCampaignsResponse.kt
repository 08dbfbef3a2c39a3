/*
 * Unlike ApiPromoCampaignsPayload, the list here starts empty instead of null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

class GetPromoCampaignsResponse {
    var promoCampaigns: ArrayList<PromoCampaignModel> = ArrayList()
}
