package gr.valdato.sdk.data

/**
 * An app layout for the one-button dialog: title and message views, the button (container) and
 * the view holding its text.
 */
data class CustomOneOptionLayout(
    val dialogLayout: Int,
    val titleID: Int,
    val messageID: Int,
    val buttonID: Int,
    val buttonTextID: Int
)
