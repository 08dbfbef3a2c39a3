/*
 * Models the promo banners response: a nullable payload with a banner list, seasonal offers and a
 * timestamp, plus a shortcut to the offers.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiPromoModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

/**

 * Represents promos response from API
 */

class ApiGetPromoBannersResponse : ApiBaseResponse() {

    var payload: ApiPromosResponsePayload? = null

    class ApiPromosResponsePayload {
        var promoBanners: ArrayList<ApiPromoBannerModel>? = null

        @SerializedName("seasonalOffers")
        val promos = ArrayList<ApiPromoModel>()
        var timestamp: Long? = null
            private set
            get() {
                return field
            }
    }

    /**
     * Null when the payload is null; otherwise the payload's seasonal-offer list.
     */
    val promos: ArrayList<ApiPromoModel>?
        get() {
            return payload?.promos
        }
}
