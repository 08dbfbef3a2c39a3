/*
 * Serializable model of a downtime notice: optional title and message resources, an availability
 * flag and a from/to time window.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * When a field is missing from the input, decoding uses the default: isAvailable becomes true and
 * the other fields become null.
 */
@Serializable
data class ApiDownTimeInfoResponse(
    val title: ApiResourceResponse?=null,
    val message: ApiResourceResponse?=null,
    val isAvailable: Boolean? = true,
    val fromTime: Long? = null,
    val toTime: Long? = null
)
