/*
 * Immutable product-check result holding the returned product and offer lists plus two optional
 * messages, and every field may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel

data class ApiCheckProductsResponse(val products: ArrayList<ApiProductModel>?, val offers: ArrayList<ApiStoreOfferModel>?, val notAvailableProductsMessage: String?, val modifiedProductsMessage: String?)
