/*
 * Response model that adds a nullable list of FAQ items to the base API response.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.models.FAQItemModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiFaqsResponse : ApiBaseResponse() {
    var faqs: ArrayList<FAQItemModel>? = null
}
