package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * A delivery address as the API sends and receives it (in orders and order requests): id and type, the
 * street address, floor and bell name, the courier notice, coordinates, the user's alias for it and whether
 * it can be served.
 */
@Serializable
data class ApiAddress(
    val id: String? = null,
    val type: String? = null,
    val city: String? = null,
    val region: String? = null,
    val street: String? = null,
    val streetNo: String? = null,
    val postalCode: String? = null,
    val floor: String? = null,
    val nameAtBell: String? = null,
    val name: String? = null,
    val notice: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val alias: String? = null,
    val isAvailable: Boolean? = null,
    // the address as one line of text
    val address: String? = null
)
