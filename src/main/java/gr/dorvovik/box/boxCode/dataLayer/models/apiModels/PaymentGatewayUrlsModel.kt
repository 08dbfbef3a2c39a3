/*
 * Holds three nullable URL strings for the payment gateway and its success and failure pages.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class PaymentGatewayUrlsModel {
    var failedPaymentUrl:String? = null
    var paymentGatewayUrl:String? = null
    var successfulPaymentUrl: String? = null
}
