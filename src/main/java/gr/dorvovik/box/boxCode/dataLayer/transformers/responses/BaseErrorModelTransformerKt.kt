/*
 * Maps the downtime and update-info API responses into the SDK's ApiUpdateDowntimeInfoModel.
 * Titles and messages are resolved from their keys through getStringRes. The three update levels
 * all go through the same private mapper.
 */
@file:JvmName("BaseErrorModelTransformerKt")

package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDownTimeInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiUpdateDowntimeInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiUpdateInfoResponse
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.sdk.data.ApiDownTimeInfoModel
import gr.valdato.sdk.data.ApiUpdateDowntimeInfoModel
import gr.valdato.sdk.data.ApiUpdateInfoModel

/**
 * The maintenance indicator is never mapped and is always null.
 */
fun ApiUpdateDowntimeInfoResponse.mapToSDKModel() = ApiUpdateDowntimeInfoModel(
    appDowntime = appDowntime?.mapToSdkDownTime(),
    appHardForceUpdate = appHardForceUpdateHuawei?.mapToSdkUpdateInfo(),
    appForceUpdate = appForceUpdateHuawei?.mapToSdkUpdateInfo(),
    appPromptUpdate = appPromptUpdateHuawei?.mapToSdkUpdateInfo(),
    appMaintenanceIndicator = null
)

private fun ApiDownTimeInfoResponse.mapToSdkDownTime() =
    ApiDownTimeInfoModel(
        title = getStringRes(title?.key ?: ""),
        message = getStringRes(message?.key ?: ""),
        isAvailable = isAvailable.orTrue(),
        fromTime = fromTime,
        toTime = toTime
    )

private fun ApiUpdateInfoResponse.mapToSdkUpdateInfo() = ApiUpdateInfoModel(
    title = getStringRes(title?.key ?: ""),
    message = getStringRes(message?.key ?: ""),
    version = version,
    excludeOsVersionsBelow = excludeOsVersionsBelow
).apply {
    // The label is required here. Inside apply, a bare handleInApp would refer to the SDK model's
    // own property and assign it to itself.
    handleInApp = this@mapToSdkUpdateInfo.handleInApp
}
