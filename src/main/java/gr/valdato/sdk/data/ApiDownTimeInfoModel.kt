package gr.valdato.sdk.data

/**
 * A downtime window; fromTime and toTime are epoch seconds. isAvailable false blocks the app,
 * true only informs.
 */
data class ApiDownTimeInfoModel(
    val title: String? = null,
    val message: String? = null,
    val isAvailable: Boolean = true,
    val fromTime: Long? = null,
    val toTime: Long? = null
)
