/*
 * Holds a promo payload and its timestamp inside the base response, and each of them stays null
 * when missing.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiPromoModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiPromoResponse : ApiBaseResponse() {

    class ApiPromoResponsePayload {
        var timestamp: Long? = null

        /**
         * Gson reads this field from the JSON key seasonalOffer, not from the property name.
         */
        @SerializedName("seasonalOffer")
        var promo: ApiPromoModel? = null
    }

    var payload: ApiPromoResponsePayload? = null
}
