/*
 * Holds one drink record decoded from API JSON, with the "_id" key read into id.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class ApiDrinkResponse(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null,
    val label: String? = null,
    val image: ApiImageResponse? = null,
    val drinkType: String? = null,
    val synergyTitle: String? = null,
    val visibleToApiBox: Boolean? = null
)
