/*
 * Serializable API response with a box id, points and conversion steps; every field defaults to
 * null, so absent keys decode as null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiConversionStepAndPointsResponse(

    val boxId: String? = null,

    val points: Int? = null,

    val conversionSteps: ArrayList<ConversionStepsResponse>? = null,

    ) : ApiResponse() {

    /**
     * Each step pairs a points amount with a monetary value, both optional.
     */
    @Serializable
    data class ConversionStepsResponse(
        val points: Int? = null,
        val monetaryValue: Int? = null
    )
}
