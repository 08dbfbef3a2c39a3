/*
 * Selection integrator data decoded by kotlinx.serialization; unlike groupId, company has no
 * default value.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductSelectionIntegratorResponse(
    var groupId: Int? = null,
    var company: String?
)
