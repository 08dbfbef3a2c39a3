/*
 * Serializable data class adding a name and lists of promo campaign texts and colors to the
 * general filter response.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiGroupingResponse : ApiGeneralFilterResponse() {
    /**
     * Setters are private, so code outside this class can only read these values.
     */
    var name: String? = null
        private set
    /**
     * Defaults to an empty list when the field is missing from the input, but it can still hold
     * null.
     */
    var texts: ArrayList<ApiPromoCampaignTextResponse>? = arrayListOf()
        private set
    var colors: ArrayList<ApiPromoCampaignColorResponse>? = arrayListOf()
        private set
}
