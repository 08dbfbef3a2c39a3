package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

//Holds an optional list of days and an optional list of time ranges

@Serializable
data class ApiSectionSortingResponse(
    var days: ArrayList<String>? = null,
    var timeRanges: ArrayList<ApiTimeRangeResponse>? = null
) {}
