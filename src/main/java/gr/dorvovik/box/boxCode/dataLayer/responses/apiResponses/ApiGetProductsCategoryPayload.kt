/*
 * Payload that groups the products, offers and categories returned for a category request.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductCategoryModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel

class ApiGetProductsCategoryPayload {
    /**
     * Unlike the lists in ApiGetCategoryProductResponse's payload, these three start as null, so
     * readers must handle a missing list.
     */
    var products: ArrayList<ApiProductModel>? = null
    var offers: ArrayList<ApiStoreOfferModel>? = null
    var categories: ArrayList<ApiProductCategoryModel>? = null
}
