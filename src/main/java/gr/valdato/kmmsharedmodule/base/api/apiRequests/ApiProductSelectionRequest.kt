/*
 * Models one product selection group (its choices, the options already selected, pricing flags and
 * item limits) as a kotlinx-serializable request body.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several fields use different wire names; for example, "freeChoices" maps to minItems. Because
 * choices and optionsSelected have no defaults, decoding with default Json settings requires both
 * keys to be present, while every other field falls back to its default.
 */
@Serializable
data class ApiProductSelectionRequest(
    @SerialName("_id")
    var id: String? = "",

    var title: String? = "",

    var choices: ArrayList<ApiProductChoice>?,

    var optionsSelected: ArrayList<ApiProductChoice>?,

    @SerialName("replacePrice")
    var isReplacingPrice: Boolean? = false,

    @SerialName("necessary")
    var isNecessary: Boolean? = false,

    @SerialName("multipleSelection")
    var isMultipleSelection: Boolean? = false,

    var integrator: ApiProductSelectionIntegrator? = null,

    var maxItems: Int? = 10000,

    @SerialName("freeChoices")
    var minItems: Int? = 0,

    var chargingPolicy: String? = null,
)
