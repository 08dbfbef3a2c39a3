package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

//Has an optional beginDate and endDate

@Serializable
data class ApiSectionRangeResponse(
    val beginDate: Long? = null,
    val endDate: Long? = null
) {

}
