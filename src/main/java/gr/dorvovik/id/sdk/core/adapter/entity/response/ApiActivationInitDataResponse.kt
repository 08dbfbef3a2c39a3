/*
 * StatusResponse subtype carrying a flow string and a nullable list of ApiActivationDataResult
 * entries.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActivationInitDataResponse : StatusResponse() {
    var flow: String? = null
    var results: ArrayList<ApiActivationDataResult>? = null
}
