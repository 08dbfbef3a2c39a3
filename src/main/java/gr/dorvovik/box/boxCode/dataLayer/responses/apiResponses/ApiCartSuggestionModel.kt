/*
 * Holds cart suggestion settings from the API; every field is nullable, so absent keys stay null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDailyTimeRange

/**
 * Represents the cart suggestion settings from API.
 */
class ApiCartSuggestionModel {

    var enabled: Boolean? = null
    var cuisines: ArrayList<String>? = null
    var timeRanges: ArrayList<ApiDailyTimeRange>? = null
    var enabledOnWeekDays: ArrayList<String>? = null
}
