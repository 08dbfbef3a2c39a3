/*
 * Serializable response holding one optional company name, which stays null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class IntegratorModel {
    var company: String? = null
}
