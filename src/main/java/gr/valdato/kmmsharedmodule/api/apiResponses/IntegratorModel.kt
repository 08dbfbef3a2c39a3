/*
 * Serializable holder for one optional company string, which stays null when absent from the
 * input.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class IntegratorModel {
    val company: String? = null
}
