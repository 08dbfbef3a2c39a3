/*
 * Status reply that carries a balance and two flags on top of the base response fields.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetEdenredStatusResponse : ApiBaseResponse() {

    var balance: Int? = null

    /**
     * Gson fills this from the JSON key "available", not from the property name.
     */
    @SerializedName("available")
    var edenredEnabled: Boolean? = null

    var expired: Boolean? = null

}
