/*
 * Campaign response whose nullable payload holds a nullable list of campaign records, and all four
 * fields of each record are optional and default to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiCampaignsResponse(): ApiBaseResponse() {
    var payload: ApiCampaignsPayload? = null

    data class Campaign(val event:String?=null,val marketPlacePointsAmount:Int?=null,val enabled:Boolean?=null,val campaignId:Int?=null)

    class ApiCampaignsPayload {
        var campaigns: ArrayList<Campaign>? = null
            private set
    }
}
