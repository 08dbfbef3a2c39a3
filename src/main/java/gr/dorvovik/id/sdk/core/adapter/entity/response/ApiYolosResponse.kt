/*
 * Gson-parsed response listing yolo tokens, each with installation, guid, device and last-access
 * details, beside the StatusResponse fields.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

import com.google.gson.annotations.SerializedName

class ApiYolosResponse : StatusResponse() {

    /**
     * Null, not empty, when the JSON omits yoloTokenList.
     */
    @SerializedName(value = "yoloTokenList")
    var yoloTokenList: List<YoloToken>? = null

    /**
     * All parameters default to null, giving a no-arg constructor Gson can call; as a data class,
     * tokens compare by value.
     */
    data class YoloToken(
        @SerializedName(value = "installationId")
        var installationId: String? = null,

        @SerializedName(value = "yoloToken")
        var yoloToken: String? = null,

        @SerializedName(value = "guid")
        var guid: String? = null,

        @SerializedName(value = "tsLastAccessed")
        var tsLastAccessed: String? = null,

        @SerializedName(value = "channel")
        var channel: String? = null,

        @SerializedName(value = "platform")
        var platform: String? = null,

        @SerializedName(value = "osVersion")
        var osVersion: String? = null,

        @SerializedName(value = "deviceModel")
        var deviceModel: String? = null
    )
}
