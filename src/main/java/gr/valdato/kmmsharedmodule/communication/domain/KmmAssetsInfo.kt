/*
 * Serializable holder of mutable msisdn and segment strings, both starting empty.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmAssetsInfo (
    var msisdn: String = "",
    var segment: String = ""
)
