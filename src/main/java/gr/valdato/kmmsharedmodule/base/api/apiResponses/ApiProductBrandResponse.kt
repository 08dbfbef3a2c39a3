/*
 * Holds a product brand decoded from JSON, taking its id from the "_id" key.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left out of the JSON default to empty strings; an explicit null stays null.
 */
@Serializable
data class ApiProductBrandResponse(
    @SerialName("_id")
    var id: String? = "",
    var name: String? = ""
)
