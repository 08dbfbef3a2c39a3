package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel

/**
 * Loyalty campaigns; the list stays empty when the payload has none.
 */
class CampaignsResponse {
    var campaigns: ArrayList<LoyaltyCampaignModel> = ArrayList()
}
