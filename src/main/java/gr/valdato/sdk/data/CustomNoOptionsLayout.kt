package gr.valdato.sdk.data

/**
 * An app layout for the dialog without buttons and the ids of its title and message views.
 */
data class CustomNoOptionsLayout(
    val dialogLayout: Int,
    val titleID: Int,
    val messageID: Int
)
