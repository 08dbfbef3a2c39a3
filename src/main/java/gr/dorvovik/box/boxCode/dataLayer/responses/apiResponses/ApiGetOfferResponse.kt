/*
 * Response for fetching one offer. The offer sits two levels down, in payload.offer, and either
 * level may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetOfferResponse : ApiBaseResponse() {
    class ApiGetOfferModel {
        var offer: ApiStoreOfferModel? = null
    }

    var payload: ApiGetOfferModel? = null
}
