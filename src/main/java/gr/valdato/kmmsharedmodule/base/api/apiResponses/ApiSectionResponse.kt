/*
 * Describes one section decoded from JSON with kotlinx.serialization. It extends
 * ApiGeneralFilterResponse with section text, images, shop-count bounds, id lists, ranges and
 * supported-version bounds. Every property is nullable and starts as null, so a key missing from
 * the payload leaves its field null and does not fail decoding.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.api.apiModels.ApiKmmAttributedText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiSectionResponse : ApiGeneralFilterResponse() {
    /**
     * The payload key is "_id". Without this annotation the serializer would look for "id".
     */
    @SerialName("_id")
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var buttonTitle: String? = null
    var image: ApiImageResponse? = null
    var smallImage: ApiImageResponse? = null
    var minimumShopsNumber: Int? = null
    var maximumShopsNumber: Int? = null
    var sortingMethod: String? = null
    var type: String? = null
    var slug: String? = null
    var promoCampaigns: ArrayList<String>? = null
    var offerTypes: ArrayList<String>? = null
    var cuisineIds: ArrayList<String>? = null
    var shopIds: ArrayList<String>? = null
    var ranges: ArrayList<ApiSectionRangeResponse>? = null
    var filter: ApiDiscoverFilterResponse? = null
    var minimumSupportedVersion: ApiSupportedVersionResponse? = null
    var maximumSupportedVersion: ApiSupportedVersionResponse? = null
    var cuisinesSchedule: ArrayList<ApiCuisinesScheduleResponse>? = null
    var info: ApiKmmAttributedText? = null
    var shopViewType: String? = null
}
