/*
 * Holds the result of the cart check. All lists start empty and both messages start as empty
 * strings, so an unset field never yields null. The domain lists and the API lists are filled
 * separately, and nothing here keeps them the same length or order.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * Availability check of cart items: the still available products and offers, both as domain
 * models and as the API sent them, with the messages to show for removed or changed items.
 */
class CheckProductsResponse {
    var notAvailableProductsMessage: String = ""
    var modifiedProductsMessage: String = ""
    var products: ArrayList<ProductModel> = ArrayList()
    var offers: ArrayList<ProductModel> = ArrayList()
    var apiProducts: ArrayList<ApiProductModel> = ArrayList()
    var apiOffers: ArrayList<ApiStoreOfferModel> = ArrayList()
}
