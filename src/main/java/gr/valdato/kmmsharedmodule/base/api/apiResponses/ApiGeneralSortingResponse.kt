/*
 * Adds a position and a per-day sorting list to action responses.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralSortingResponse : ApiGeneralActionResponse() {
    var position: Int = 0
        /**
         * Outside code can read position but not assign it.
         */
        private set
    val sortingPerDay: ArrayList<ApiSortingResponse> = arrayListOf()
}
