/*
 * Holds attributed text as an optional, serializable list of KmmBlock entries that defaults to
 * null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmAttributedText(
    val blocks: List<KmmBlock>? = null
) {
    companion object
}
