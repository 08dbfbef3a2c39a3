/*
 * Response carrying a price that starts at zero but may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class PriceResponse : BaseResponse(){
    var price: Int? = 0
}
