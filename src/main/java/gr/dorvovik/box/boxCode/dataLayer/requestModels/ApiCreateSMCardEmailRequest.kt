/*
 * Data class request body holding name, address, contact, store and coordinate fields plus an OTP
 * id and code; save defaults to false.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

data class ApiCreateSMCardEmailRequest(

    var lastName: String,
    var firstName: String,
    var addressName: String,
    var addressNumber: String,
    var zip: String,
    var area: String,
    var city: String,
    var mobileNumber: String,
    var email: String,
    var supermarket: String,
    var shopId: String,
    val latitude: Double,
    val longitude: Double,
    var otpId: String,
    var otp: String,
    var save: Boolean = false
)
