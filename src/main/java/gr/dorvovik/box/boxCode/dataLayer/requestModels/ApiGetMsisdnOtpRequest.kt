/*
 * Immutable holder of an msisdn string and a reason string, both required.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiGetMsisdnOtpRequest (val msisdn : String, val reason : String){}
