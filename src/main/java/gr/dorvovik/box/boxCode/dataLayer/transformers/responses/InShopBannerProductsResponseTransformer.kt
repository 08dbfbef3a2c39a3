/*
 * Builds the domain banner-products response from the API one. Each API campaign goes through
 * InShopCampaignModelTransformer, and every campaign gets the same collection type, supermarket
 * group and tastes.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.InShopCampaignModelTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object InShopBannerProductsResponseTransformer {
    fun transform(apiResponse: ApiInShopBannerProductsResponse, collectionType : Int,
                  supermarketGroup : Int, tastes: ArrayList<TasteModel>): InShopBannerProductsResponse {
        return InShopBannerProductsResponse().apply {
            // When the API sends no campaign list, campaigns keeps whatever value the new response
            // object starts with.
            apiResponse.campaigns?.let { apiCampaigns ->
                campaigns = ArrayList(apiCampaigns.map {
                    InShopCampaignModelTransformer.transform(it, collectionType, supermarketGroup, tastes)
                })
            }
        }
    }
}
