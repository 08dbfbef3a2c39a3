package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A class to represent the API response for service downtime information.
 */
@Serializable
data class ApiDownTimeInfoResponse(
    val title: ApiResourceResponse? = null,
    val message: ApiResourceResponse? = null,
    val isAvailable: Boolean? = true,
    val fromTime: Long? = null,
    val toTime: Long? = null
)
