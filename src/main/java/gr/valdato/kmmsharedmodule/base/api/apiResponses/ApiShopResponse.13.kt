package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Serializable with an empty body; only the nested ApiTimeTableV2 type lives here.
 */
@Serializable
class ApiShopResponse : ApiResponse() {

    /**
     * All fields nullable with null defaults, so omitted JSON keys deserialize without error.
     */
    @Serializable
    data class ApiTimeTableV2(
        var day: String? = null,
        var isOpen: Boolean? = null,
        var workingHoursArray: ArrayList<ApiShopResponse.ApiTimeTable>? = null
    )
}
