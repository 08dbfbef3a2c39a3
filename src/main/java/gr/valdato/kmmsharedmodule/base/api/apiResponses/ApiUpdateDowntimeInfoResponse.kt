/*
 * Models a serializable response that pairs optional downtime details with separate Android and
 * iOS update entries at hard-force, force and prompt levels.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional: an absent
 * or null key decodes to null, and callers must null-check each entry.
 */
@Serializable
data class ApiUpdateDowntimeInfoResponse(val appDowntime: ApiDownTimeInfoResponse? = null,
                                         val appHardForceUpdateAndroid: ApiUpdateInfoResponse? = null,
                                         val appForceUpdateAndroid: ApiUpdateInfoResponse? = null,
                                         val appPromptUpdateAndroid: ApiUpdateInfoResponse? = null,
                                         val appHardForceUpdateiOS: ApiUpdateInfoResponse? = null,
                                         val appForceUpdateiOS: ApiUpdateInfoResponse? = null,
                                         val appPromptUpdateiOS: ApiUpdateInfoResponse? = null)
