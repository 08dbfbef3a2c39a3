/*
 * StatusResponse subtype carrying a token with its type and expiry, a flow string and a nested
 * ApiAddAssetResponseModel.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiAddAssetResponse : StatusResponse() {

    /**
     * Authorization token
     */
    var token: String? = null
    var token_type: String? = null
    /**
     * The expiry is a nullable Long here, while ApiDeleteDataResponse declares its expiry as Int.
     */
    var expires: Long? = null
    var flow: String? = null
    var response: ApiAddAssetResponseModel? = null
}
