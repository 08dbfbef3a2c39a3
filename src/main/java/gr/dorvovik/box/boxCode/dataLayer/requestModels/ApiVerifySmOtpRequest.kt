/*
 * Mutable holder of a nullable msisdn, otp and supermarket, with save defaulting to false.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiVerifySmOtpRequest(var msisdn: String?, var otp: String? , var supermarket: String? , var save : Boolean = false) {


}
