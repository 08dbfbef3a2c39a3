/*
 * Response model for shops to rate. It exposes the payload's shop list through the shops property,
 * which is null when the payload is absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetShopsToRateResponse : ApiBaseResponse() {
    var payload: ApiGetShopsToRateResponsePayload? = null

    val shops: ArrayList<ApiShopModel>?
        get() {
            return payload?.shops
        }

    class ApiGetShopsToRateResponsePayload {
        /**
         * Starts as an empty list, and the reference is never reassigned here.
         */
        val shops = ArrayList<ApiShopModel>()
    }
}
