/*
 * Serializable request body; company and typeId must be passed, while customPrice defaults to
 * false and sizeIds to null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductIntegrator (
    var company: String?,
    var typeId: Int,
    var customPrice: Boolean = false,
    var sizeIds: ArrayList<Int>? = null
)
