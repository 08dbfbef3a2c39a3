/*
 * Pairs an msisdn value with its masked form, and both fields are nullable.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiAddAssetMsisdnModel {

    var value: String? = null
    var maskedValue: String? = null
}
