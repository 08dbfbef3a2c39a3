/*
 * Carries one offer of a store order as decoded from JSON, including its product list.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class ApiOrderStoreOfferResponse(

    @SerialName("_id")
    val id : String? = null,

    val offerId : String? = null,

    val name : String? = null,

    val price : Float? = null,

    val quantity : Int? = null,

    val products : ArrayList<ApiOrderStoreOfferProductResponse>? = null,

    val pseudoOfferId : String? = null

)
