/*
 * StatusResponse subtype carrying a token with its type and Int expiry, plus user services exposed
 * as a derived list of texts.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiDeleteDataResponse : StatusResponse() {

    /**
     * Authorization token
     */
    var token: String? = null
    var token_type: String? = null
    var expires: Int? = null
    var userServices: ArrayList<ApiUserServiceModel>? = null

    /**
     * Builds a new list on every read by copying each non-null serviceText in order, so services
     * with texts "A" and null give ["A"]; userServices must be non-null, or the !! throws
     * NullPointerException.
     */
    val services: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            userServices!!.forEach { item ->
                item.serviceText?.let { list.add(it) }
            }
            return list
        }
}
