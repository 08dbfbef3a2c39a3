/*
 * Mutable holder of email, otp id, otp and supermarket strings, with save defaulting to false.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiVerifySmEmailOtpRequest(var email : String,var otpId: String,var otp: String ,var supermarket: String, var save : Boolean = false) {

}
