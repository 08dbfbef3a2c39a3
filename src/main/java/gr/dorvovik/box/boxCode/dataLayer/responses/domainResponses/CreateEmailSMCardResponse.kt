/*
 * Holds the result of creating an SM card by email: the ids are nullable, and points defaults to
 * zero.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class CreateEmailSMCardResponse : BaseResponse() {
    var smCardId: String? = null
    var customerToken: String? = null
    var points: Int = 0
}
