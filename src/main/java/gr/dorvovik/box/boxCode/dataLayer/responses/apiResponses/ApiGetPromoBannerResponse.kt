/*
 * Models the single promo banner response: a nullable payload holding one banner, the
 * seasonal-offer list and a timestamp.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiPromoModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

/**

 * Represents get promo banner response from API
 */

class ApiGetPromoBannerResponse : ApiBaseResponse() {

    var payload: ApiPromosResponsePayload? = null

    class ApiPromosResponsePayload {
        /**
         * The JSON key promoBanner maps to promo, and seasonalOffers maps to promos.
         */
        @SerializedName("promoBanner")
        var promo: ApiPromoBannerModel? = null

        @SerializedName("seasonalOffers")
        var promos: ArrayList<ApiPromoModel>? = null
            /**
             * Private setter: other code reads promos but cannot reassign it.
             */
            private set

        var timestamp: Long? = null
            private set
    }
}
