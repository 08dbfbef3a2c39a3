/*
 * Serializable downtime payload in which every field has a default, so JSON missing any key still
 * decodes, leaving nullables null and type empty.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiFeatureDowntimeInfoResponse(
    val title: ApiResourceResponse? = null,
    val message: ApiResourceResponse? = null,
    val type: String = "",
    val fromTime: Long? = null,
    val toTime: Long? = null,
    val appVersionsAndroid: ArrayList<String>? = null
)
