/*
 * Adds an optional position and per-day sorting list to the action response, both null when the
 * input omits them and read-only outside.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingPerDayResponse
import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralSortingResponse : ApiGeneralActionResponse() {
    var position    : Int? = null
        private set
    var sortingPerDay: List<ApiSortingPerDayResponse>? = null
        private set
}
