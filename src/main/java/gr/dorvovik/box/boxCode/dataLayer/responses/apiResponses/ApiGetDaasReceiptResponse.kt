/*
 * Response body that extends ApiBaseResponse with a payload holding a single link string, which
 * may be absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetDaasReceiptResponse : ApiBaseResponse() {
    var payload: ApiGetDaasReceiptPayload? = null

    class ApiGetDaasReceiptPayload {
        var link: String? = null
    }
}
