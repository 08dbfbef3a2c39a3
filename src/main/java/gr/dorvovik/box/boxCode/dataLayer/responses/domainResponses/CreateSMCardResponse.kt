/*
 * Holds the result of creating an SM card; smCardId stays null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class CreateSMCardResponse : BaseResponse() {
    var smCardId: String? = null
}
