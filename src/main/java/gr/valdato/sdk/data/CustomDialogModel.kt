package gr.valdato.sdk.data

/**
 * App layouts that replace the native dialogs; a null entry keeps the native dialog.
 */
data class CustomDialogModel(
    val customNoOptionsLayout: CustomNoOptionsLayout? = null,
    val customOneOptionLayout: CustomOneOptionLayout? = null,
    val customTwoOptionsDialogModel: CustomTwoOptionsLayout? = null
)
