/*
 * Groups a named in-shop campaign with its offers and products; both lists start null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

class ApiInShopCampaignModel {
     var name: String? = null
     var offers: ArrayList<ApiStoreOfferModel>? = null
     var products: ArrayList<ApiProductModel>? = null
}
