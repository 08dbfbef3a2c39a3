/*
 * Models a decoded update-and-downtime response holding one optional downtime entry plus
 * hard-force, force and prompt update entries for Huawei and iOS.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization still decodes a body that omits any of
 * these keys.
 */
@Serializable
data class ApiUpdateDowntimeInfoResponse(
    val appDowntime: ApiDownTimeInfoResponse? = null,
    val appHardForceUpdateHuawei: ApiUpdateInfoResponse? = null,
    val appForceUpdateHuawei: ApiUpdateInfoResponse? = null,
    val appPromptUpdateHuawei: ApiUpdateInfoResponse? = null,
    val appHardForceUpdateiOS: ApiUpdateInfoResponse? = null,
    val appForceUpdateiOS: ApiUpdateInfoResponse? = null,
    val appPromptUpdateiOS: ApiUpdateInfoResponse? = null,
)
