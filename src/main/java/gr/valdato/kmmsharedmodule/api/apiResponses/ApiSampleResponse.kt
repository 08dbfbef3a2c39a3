package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A response example coming from your backend.
 * */
@Serializable
data class ApiSampleResponse(
    val id: String? = null,
    val name: String? = null,
    val expiration: Long? = null,
    val isSampleIncluded: Boolean? = null,
    val acceptanceViewText: String? = null,
    val reviewText: String? = null,
    val previousOrdersViewText: String? = null,
    val reviewScore: Float? = null,
    val loyaltyPointsToEarn: Int? = null,
    val reviewStatus: String? = null,
    val questions: ArrayList<ApiSampleQuestionResponse>? = null,
    val terms: String? = null,
)
