/*
 * Mutable holder of a nullable card id and supermarket, plus a read-only nullable reason.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiResendSmCardPasswordRequest(var cardId : String? , var supermarket : String? ,val reason: String? ) {

}
