/*
 * Each cancellation reason carries its lower-camel-case text in nameText.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class CancelReasonEnum(val nameText: String) {
    GetMerchantRefError("getMerchantRefError"),
    InitiatePaymentError("initiatePaymentError"),
    QuitWebview("quitWebview"),
}
