/*
 * Decoded update-notice data; every property has a default, so absent JSON keys become null, or
 * false for handleInApp.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateInfoResponse(
    val title: ApiResourceResponse? = null,
    val message: ApiResourceResponse? = null,
    val version: String? = null,
    val handleInApp: Boolean? = false,
    val excludeOsVersionsBelow: String? = null
)
