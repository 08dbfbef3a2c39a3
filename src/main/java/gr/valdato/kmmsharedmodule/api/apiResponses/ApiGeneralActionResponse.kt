/*
 * Serializable base with an optional action string, null when absent and read-only outside.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralActionResponse {
    var mobileAction: String? = null
        private set
}
