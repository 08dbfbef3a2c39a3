/*
 * Holds in-shop campaign models in a list that starts empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.InShopCampaignModel

class InShopBannerProductsResponse {
    var campaigns: ArrayList<InShopCampaignModel> = ArrayList()
}
