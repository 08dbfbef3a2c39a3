/*
 * Serializable request body pairing a nullable group id with a nullable company, both required as
 * constructor arguments.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductSelectionIntegrator(
    var groupId: Int?,
    var company: String?
)
