package gr.valdato.sdk.data

/**
 * Downtime of one feature flow: its alert type ("Update", "Alert" or "Downtime"), texts, the app
 * versions it applies to and its window in epoch seconds.
 */
data class ApiFeatureDowntimeInfoModel(
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val appVersionsAndroid: List<String>? = null,
    val fromTime: Long? = null,
    val toTime: Long? = null
)
