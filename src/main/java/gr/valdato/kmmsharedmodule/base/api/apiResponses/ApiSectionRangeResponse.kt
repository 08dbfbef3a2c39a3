/*
 * Serializable pair of optional Long begin and end dates, each defaulting to null when a field is
 * missing.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiSectionRangeResponse(val beginDate: Long?=null, val endDate: Long?=null)
