/*
 * Plain model pairing a nullable key with a nullable color string.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

class ApiPromoCampaignValueModel {
    var key: String? = null
    var color: String? = null
}
