/*
 * Reasons a payment flow was cancelled, each carrying a text value in nameText.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class CancelReasonEnum(val nameText: String) {
    GetMerchantRefError("getMerchantRefError"),
    InitiatePaymentError("initiatePaymentError"),
    QuitWebView("quitWebview")
}
