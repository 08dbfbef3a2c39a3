/*
 * Adds an optional integer rating to the base response fields.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class RegisterSampleReviewResponse : BaseResponse() {
    var rating:Int? = null
}
