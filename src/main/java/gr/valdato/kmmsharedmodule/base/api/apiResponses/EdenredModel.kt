/*
 * Serializable response with two nullable flags, combined by isEdenred into one check.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class EdenredModel {
    var available: Boolean? = null
    var enabled: Boolean? = null

    fun isEdenred(): Boolean {
        // Null counts as false, so this is true only when both flags are true.
        return (available ?: false) && (enabled ?: false)
    }
}
