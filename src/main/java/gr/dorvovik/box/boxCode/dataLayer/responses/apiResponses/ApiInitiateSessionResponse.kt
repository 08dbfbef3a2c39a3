/*
 * Session-start reply that carries only a token string, null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiInitiateSessionResponse : ApiBaseResponse() {
    var token: String? = null
}
