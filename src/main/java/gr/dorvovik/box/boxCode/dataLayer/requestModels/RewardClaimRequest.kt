/*
 * Mutable reward-claim request body; every field is nullable and stays null unless the caller
 * assigns it.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class RewardClaimRequest {
    var jwt: String? = null
    var guid: String? = null
    var orderId: String? = null
    var reward: String? = null
    var userConsent: Boolean? = null
    var msisdn: String? = null
    var contactMobilePhone: String? = null
}
