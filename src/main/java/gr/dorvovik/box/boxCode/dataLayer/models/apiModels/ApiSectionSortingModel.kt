/*
 * Pairs a nullable list of day strings with nullable ApiTimeRange entries.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

class ApiSectionSortingModel {
    var days: ArrayList<String>? = null
    var timeRanges: ArrayList<ApiTimeRange>? = null
}
