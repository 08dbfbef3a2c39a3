/*
 * Activation result payload holding an otp string, an integer response code and a message, all
 * nullable.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActivationDataResultResponse {
    var otp: String? = null
    var responseCode: Int? = null
    var responseMessage: String? = null
}
