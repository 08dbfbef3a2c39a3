/*
 * Mutable holder for a section's fields, built on top of ApiGeneralFilterModel. Every property is
 * a public var that starts as null, except optional, which starts as true.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiMinimumSupportedVersion
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText

import java.util.ArrayList

class ApiSection: ApiGeneralFilterModel() {
    var buttonTitle: String? = null
    var cuisineIds: ArrayList<String>? = null
    var cuisinesSchedule: ArrayList<ApiCuisinesSchedule>? = null
    var filter: ApiDiscoverFilter? = null
    var image: ApiImageModel? = null
    var info: ApiKmmAttributedText? = null
    var maximumShopsNumber: Int? = null
    var maximumSupportedVersion: ApiMinimumSupportedVersion? = null
    var minimumShopsNumber: Int? = null
    var minimumSupportedVersion: ApiMinimumSupportedVersion? = null
    /**
     * Both the list and its elements are nullable, unlike in ApiQuickFilter, so each entry needs
     * its own null check. promoCampaigns, ranges and shopIds follow the same pattern.
     */
    var offerTypes: ArrayList<String?>? = null
    var pillText: String? = null
    var promoCampaigns: ArrayList<String?>? = null
    var ranges: ArrayList<ApiSectionRange?>? = null
    var shopIds: ArrayList<String?>? = null
    var shopViewType: String? = null
    var slug: String? = null
    var smallImage: ApiImageModel? = null
    var sortingMethod: String? = null
    var subtitle: String? = null
    var title: String? = null
    var type: String? = null
    /**
     * Its type is inferred as non-null Boolean from the true default.
     */
    var optional = true
    var _id: String? = null
}
