/*
 * Pairs an event key string with a Long timestamp.
 */
package gr.valdato.kmmsharedmodule.communication.models

data class KmmUserEvent(
    val timestamp: Long,
    val key: String
)
