package gr.valdato.kmmsharedmodule.base.communication.models

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so input missing either one fails to decode.
 */
@Serializable
data class KmmGDPRReminder(
    val key: String,
    val days: Int
)
