/*
 * Activation response that adds a state string and an optional verification object to the
 * inherited StatusResponse fields.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActivateCodeResponse : StatusResponse() {

    var state: String? = null
    var verification: ApiActivateCodeVerification? = null
}
