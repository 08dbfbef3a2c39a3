/*
 * Mutable holder for a quick filter's fields, built on top of ApiGeneralFilterModel. Every
 * property is a public var, so any code holding the object can overwrite it. Reference-typed
 * fields start as null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiMinimumSupportedVersion

import java.util.ArrayList

class ApiQuickFilter: ApiGeneralFilterModel() {
    var _id: String? = null
    var image: ApiImageModel? = null
    var mainViewDefaultPosition: Int? = null
    var mainViewImage: ApiImageModel? = null
    var mainViewMobileImage: ApiImageModel? = null
    var mainViewPosition: Int? = null
    var mainViewSorting: ArrayList<ApiSortingModel>? = null
    var mainViewSortingPerDay: ArrayList<ApiSortingModel>? = null
    /**
     * Uses the same ApiMinimumSupportedVersion type as minimumSupportedVersion, so both bounds
     * have the same shape.
     */
    var maximumSupportedVersion: ApiMinimumSupportedVersion? = null
    var minimumShopsNumber: Int? = null
    var minimumSupportedVersion: ApiMinimumSupportedVersion? = null
    var mobileImage: ApiImageModel? = null
    var offerTypes: ArrayList<String>? = null
    var promoCampaigns: ArrayList<String>? = null
    var ranges: ArrayList<ApiSectionRange>? = null
    var shopIds: ArrayList<String>? = null
    var shopsLimit: Int? = null
    /**
     * Non-null with a default of false, so an unset flag reads as false and never null. The same
     * holds for visibleInMainView.
     */
    var showBadge: Boolean = false
    var slug: String? = null
    var tasteIds: ArrayList<String>? = null
    var title: String? = null
    var type: String? = null
    var visibleInMainView: Boolean = false
}
