package gr.valdato.sdk.data

/**
 * Title and message of an availability downtime that the app shows itself.
 */
data class AlertMessages(
    val title: String? = null,
    val message: String? = null
)
