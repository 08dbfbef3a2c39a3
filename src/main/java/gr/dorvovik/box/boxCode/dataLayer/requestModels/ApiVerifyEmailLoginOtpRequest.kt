/*
 * Immutable holder that pairs an email address with an otp string, both required.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiVerifyEmailLoginOtpRequest(val email : String,val otp: String) {}
