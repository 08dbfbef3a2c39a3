/*
 * Wraps a single ProductModel; product stays null until the response sets it.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.db.models.ProductModel

class GetProductResponse : BaseResponse() {
    var product: ProductModel? = null
}
