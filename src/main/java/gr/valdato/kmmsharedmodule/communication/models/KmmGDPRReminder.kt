/*
 * Serializable pair of a required string key and day count.
 */
package gr.valdato.kmmsharedmodule.communication.models

import kotlinx.serialization.Serializable

@Serializable
data class KmmGDPRReminder(
    val key: String,
    val days: Int
)
