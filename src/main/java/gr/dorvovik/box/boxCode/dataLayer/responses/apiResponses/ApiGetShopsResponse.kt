/*
 * Response model with a nullable payload of shops. getShops reads the list through the payload and
 * gives null when either the payload or its list is missing.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetShopsResponse : ApiBaseResponse() {
    var payload: ApiGetShopsResponsePayload? = null

    fun getShops(): ArrayList<ApiShopModel>? {
        return payload?.shops
    }

    data class ApiGetShopsResponsePayload(val shops: ArrayList<ApiShopModel>? = null)
}
