/*
 * Describes a circular area by centre coordinates and radius, each of which may be null.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmAreaModel (
    val lat : Double? = null,
    val lng : Double? = null,
    val radius :Double? = null
        )
