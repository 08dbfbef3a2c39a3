package gr.valdato.sdk.data

/**
 * The configuration DowntimeLib works from: app downtime, hard force, force and prompt updates,
 * and downtimes of single feature flows keyed by flow name.
 */
data class ApiUpdateDowntimeInfoModel(
    val appDowntime: ApiDownTimeInfoModel? = null,
    val appHardForceUpdate: ApiUpdateInfoModel? = null,
    val appForceUpdate: ApiUpdateInfoModel? = null,
    val appPromptUpdate: ApiUpdateInfoModel? = null,
    val appMaintenanceIndicator: Boolean? = null,
    val featureDowntime: HashMap<String, ApiFeatureDowntimeInfoModel>? = null
)
