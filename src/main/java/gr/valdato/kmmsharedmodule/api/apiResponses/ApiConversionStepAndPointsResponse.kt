/*
 * Deserializable response with a box id, points count and optional conversion-step list; each
 * field is null when its key is missing.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiConversionStepAndPointsResponse(
    @SerialName("boxId")
    val boxId: String? = null,
    @SerialName("points")
    val points: Int? = null,
    @SerialName("conversionSteps")
    val conversionSteps: ArrayList<ConversionStepsResponse>? = null
) : ApiResponse {
    /**
     * Each step pairs points with an integer monetary value.
     */
    @Serializable
    data class ConversionStepsResponse(
        @SerialName("points")
        val points: Int? = null,
        @SerialName("monetaryValue")
        val monetaryValue: Int? = null
    )
}
