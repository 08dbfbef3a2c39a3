/*
 * Holds one coupon as mapped by Gson, with the snake_case timestamp keys bound to camelCase
 * fields. isEnabled returns the coupon itself only while the current time in seconds falls inside
 * its begin and end dates.
 */
package gr.dorvovik.box.ote_11888_code.models.food

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ApiCouponModel(
    val _id : String?,
    var name : String?,
    val beginDate : Long?,
    val endDate : Long?,
    val price : Int?,
    val offerType : String?,
    val code : String?,
    @SerializedName("created_at")
    val createdAt : Long,
    @SerializedName("updated_at")
    val updatedAt : Long,
    val available : Boolean = false,
    val claimed : Boolean = false,
    val type : String = "food",
    val isValidated: Boolean = false,
    val minimumPrice : Int
) {
    fun isEnabled() : ApiCouponModel ?{
        // A missing end or begin date means the coupon counts as not enabled.
        val endDate =  endDate ?: return null
        val beginDate = beginDate ?: return null
        // Milliseconds are divided by 1000, so beginDate and endDate are compared as seconds; for
        // example 12345678 ms becomes 12345.
        val currentTime = DateTime.now().millis / 1000
        // The range is inclusive at both ends; if beginDate exceeds endDate it is empty and the
        // result is null.
        if (currentTime in beginDate..endDate) {
            return this
        } else {
            return null
        }
    }
}
