/*
 * Describes a product selection group as a kotlinx.serialization model that holds its choices, the
 * options selected and its selection limits.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys _id and freeChoices fill id and minItems. choices and optionsSelected have no
 * defaults, so with default Json settings they must be present. Other missing fields fall back to
 * their defaults, for example maxItems becomes 10000.
 */
@Serializable
data class ApiProductSelectionRequest(
    @SerialName("_id")
    val id: String? = "",
    val title: String? = "",
    val choices: ArrayList<ApiProductChoice>?,
    val optionsSelected: ArrayList<ApiProductChoice>?,
    @SerialName("replacePrice")
    val isReplacingPrice: Boolean? = false,
    @SerialName("necessary")
    val isNecessary: Boolean? = false,
    @SerialName("multipleSelection")
    val isMultipleSelection: Boolean? = false,
    val integrator: ApiProductSelectionIntegrator? = null,
    val maxItems: Int? = 10000,
    @SerialName("freeChoices")
    val minItems: Int? = 0,
    val chargingPolicy: String? = null,
)
