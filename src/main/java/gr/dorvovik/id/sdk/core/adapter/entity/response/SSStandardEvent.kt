/*
 * Event holder with type, guid, OTP, QR code and session, all nullable.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class SSStandardEvent{
    var eventType:String? = null
    var guid:String? = null
    var otp:String? = null
    var qrCode:String? = null
    var session:String? = null
}
