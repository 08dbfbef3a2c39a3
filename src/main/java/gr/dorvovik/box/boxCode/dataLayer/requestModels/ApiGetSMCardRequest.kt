/*
 * Mutable holder whose customer token and supermarket may both be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiGetSMCardRequest(var customerToken : String? , var supermarket: String?) {}
