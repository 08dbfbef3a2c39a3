/*
 * Serializable history entry with an optional status and date, each null when the field is absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatusHistory(
    val status: String? = null,
    val date: String? = null
)
