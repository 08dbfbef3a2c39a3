/*
 * Data class with a required email, supermarket and reason; the email and supermarket can be
 * reassigned after construction.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

data class ApiResendEmailSmCardOTPRequest(var email : String, var supermarket : String, val reason: String) {
}
