/*
 * Immutable holder of an email address and a reason string, both required.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiGetEmailOtpRequest (val email : String, val reason : String){}
