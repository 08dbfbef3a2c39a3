/*
 * Pairs an API product response with a store offer response; either can be null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderStoreOfferResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductResponse

data class KmmProductViewModel(
    val productModel: ApiProductResponse?,
    val offerModel: ApiOrderStoreOfferResponse?,
)
