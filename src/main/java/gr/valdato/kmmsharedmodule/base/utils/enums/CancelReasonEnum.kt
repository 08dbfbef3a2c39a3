/*
 * Three cancel reasons, each paired with the text code held in nameText.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class CancelReasonEnum(val nameText: String) {
    GetMerchantRefError("getMerchantRefError"),
    InitiatePaymentError("initiatePaymentError"),
    QuitWebView("quitWebview")
}
