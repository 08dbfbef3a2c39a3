/*
 * Immutable holder that pairs an msisdn string with an otp string, both required.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiVerifyMsisdnLoginOtpRequest (val msisdn : String,val otp: String){}
