package gr.valdato.sdk.data

/**
 * An app layout for the two-button dialog; the first button is the neutral (later) one, the
 * second the positive (update) one.
 */
data class CustomTwoOptionsLayout(
    val dialogLayout: Int,
    val titleID: Int,
    val messageID: Int,
    val firstButtonID: Int,
    val secondButtonID: Int
)
