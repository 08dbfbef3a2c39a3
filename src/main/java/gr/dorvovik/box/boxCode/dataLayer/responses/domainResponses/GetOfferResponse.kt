/*
 * Wraps a single offer, held as a ProductModel like a product; it stays null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.db.models.ProductModel

class GetOfferResponse : BaseResponse() {
    var offer: ProductModel? = null
}
