/*
 * Holds the in-shop banner reply as a nullable list of campaigns, which is null when absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiInShopCampaignModel

import java.util.ArrayList

data class ApiInShopBannerProductsResponse (
    var campaigns: ArrayList<ApiInShopCampaignModel>?
)
