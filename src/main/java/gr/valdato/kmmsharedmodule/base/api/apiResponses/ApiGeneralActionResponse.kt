/*
 * Serializable open base response whose mobileAction stays null when the payload omits it.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class ApiGeneralActionResponse {
    var mobileAction: String? = null
}
