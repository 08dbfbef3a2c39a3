/*
 * Sample review registration response: the base response plus an optional integer average score.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiRegisterSampleReviewResponse: ApiBaseResponse() {
    var averageScore: Int? = null
}
