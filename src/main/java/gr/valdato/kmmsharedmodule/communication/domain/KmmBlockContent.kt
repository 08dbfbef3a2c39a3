/*
 * Serializable block payload holding one optional text string that defaults to null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmBlockContent (
    val text: String? = null
) {
    companion object
}
