/*
 * Pairs optional image and text resources, each defaulting to null, serializable through
 * kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.communication.models

import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import kotlinx.serialization.Serializable

@Serializable
data class KmmGDPRConsentInfoBlock(
    val image: KmmResourceModel? = null,
    val text: KmmResourceModel? = null
)
