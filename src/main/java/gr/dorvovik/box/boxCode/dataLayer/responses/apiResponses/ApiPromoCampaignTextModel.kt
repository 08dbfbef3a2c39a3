/*
 * Plain model pairing a nullable key with a nullable text value.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

class ApiPromoCampaignTextModel {
    var key: String? = null
    var text: String? = null
}
