/*
 * Holds a nullable group id and company for kotlinx.serialization to encode and decode.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both keys, though either value may be null.
 */
@Serializable
data class ApiProductSelectionIntegrator(
    var groupId: Int?,
    var company: String?
) {
}
