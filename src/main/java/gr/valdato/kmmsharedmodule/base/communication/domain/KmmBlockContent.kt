/*
 * Holds a block's optional text, which is null when not supplied during deserialization.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmBlockContent(val text: String? = null)
