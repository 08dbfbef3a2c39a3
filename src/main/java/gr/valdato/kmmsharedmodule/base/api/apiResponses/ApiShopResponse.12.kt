package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiShopResponse : ApiResponse() {

    companion object

    /**
     * Every time field is optional, so a decoded entry may carry only the id; missing keys fall
     * back to the defaults given here.
     */
    @Serializable
    data class ApiTimeTable(
        @SerialName("_id")
        var id: String  = "",
        var openingDeliveryHour: Int? = null,
        var openingDeliveryMinute: Int? = null,
        var closingDeliveryHour: Int? = null,
        var closingDeliveryMinute: Int? = null,
        var day: Boolean? = null
    ) {
        companion object
    }
}
