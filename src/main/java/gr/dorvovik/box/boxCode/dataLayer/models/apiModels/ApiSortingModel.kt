/*
 * Pairs a day label with its list of daily time ranges, both optional.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiSortingModel(
    val day: String? = null,
    val timeRanges: List<ApiDailyTimeRange>? = null
)
