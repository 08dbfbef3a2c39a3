/*
 * A serializable, mutable pair of strings, msisdn and segment, each defaulting to empty when
 * omitted.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
 data class KmmAssetsInfo(
    var msisdn: String = "",
    var segment: String = ""
)
