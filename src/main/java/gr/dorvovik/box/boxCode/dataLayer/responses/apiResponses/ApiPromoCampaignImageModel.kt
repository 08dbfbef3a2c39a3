/*
 * Pairs a lookup key with an optional image, and both stay null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiImageModel

class ApiPromoCampaignImageModel {
    var key: String? = null
    var image: ApiImageModel? = null
}
