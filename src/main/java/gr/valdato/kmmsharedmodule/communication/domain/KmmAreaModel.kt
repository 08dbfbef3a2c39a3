/*
 * Holds optional latitude, longitude and radius values, each defaulting to null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

data class KmmAreaModel(
    val lat: Double? = null,
    val lng: Double? = null,
    val radius: Double? = null
)
