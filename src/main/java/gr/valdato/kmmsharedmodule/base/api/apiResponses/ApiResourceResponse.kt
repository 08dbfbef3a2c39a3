/*
 * Pairs a key with a type string; both default to null, so decoding still succeeds when either is
 * absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiResourceResponse(
    val key: String? = null,
    val type: String? = null
)
