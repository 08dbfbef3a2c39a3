/*
 * Wraps loyalty campaigns and offers a lookup by event name. The factory copies the given list, so
 * later changes to the caller's list do not reach the response. When two campaigns share an event,
 * the dictionary keeps the later one, as associateBy does.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel

/**
 * Loyalty campaigns; the list stays empty when the payload has none.
 */
class CampaignsResponse {
    var campaigns: ArrayList<LoyaltyCampaignModel> = ArrayList()

    /**
     * The campaigns keyed by their event name; campaigns without an event are left out.
     */
    fun getCampaignsDictionary(): HashMap<String, LoyaltyCampaignModel> =
        HashMap(campaigns.filter { it.event != null }.associateBy { it.event!! })

    companion object {
        fun getCampaignsResponse(campaigns: List<LoyaltyCampaignModel>): CampaignsResponse =
            CampaignsResponse().also { it.campaigns = ArrayList(campaigns) }
    }
}
