/*
 * Serializable holder for two optional flags; keys missing from the input leave them null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class EdenredModel {
    private val available: Boolean? = null
    private val enabled: Boolean? = null
}
