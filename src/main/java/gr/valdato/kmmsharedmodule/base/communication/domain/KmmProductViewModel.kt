/*
 * Pairs an API product response with an API store offer response. Either may be null, and
 * data-class equality compares both.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderStoreOfferResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiProductResponse

data class KmmProductViewModel(
    val productModel: ApiProductResponse?,
    val offerModel: ApiOrderStoreOfferResponse?,
)
