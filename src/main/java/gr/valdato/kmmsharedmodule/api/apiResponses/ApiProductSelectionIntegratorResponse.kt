/*
 * Holds product selection integrator data for kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Unlike groupId, company has no default, so a default-configured decoder requires its key.
 */
@Serializable
data class ApiProductSelectionIntegratorResponse(
    var groupId: Int? = null,
    var company: String?
)
