/*
 * Returns search matches as two optional lists, products and store offers, which both default to
 * null so either may be absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel

import java.util.ArrayList

data class ApiShopProductSearchResponse (
    val products: ArrayList<ApiProductModel>? = null,
    val offers: ArrayList<ApiStoreOfferModel>? = null
)
