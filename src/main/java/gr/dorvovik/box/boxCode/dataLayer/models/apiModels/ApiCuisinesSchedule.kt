/*
 * Groups days, time ranges and section sorting entries with a list of cuisine details; only the
 * cuisines list is non-null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiCuisinesSchedule {
    var days : ArrayList<String>? = null
    var schedule: ArrayList<ApiSectionSortingModel>? = null
    var timeRanges : ArrayList<ApiTimeRange>? = null
    var cuisines : ArrayList<ApiCuisineDetails> = ArrayList()
}
