/*
 * Converts API sorting responses into Realm models: per-day sorting with daily time ranges, and
 * section sorting with days and time ranges. Three mapToDomain overloads are chosen by argument
 * type, and the per-day one calls the daily-range one for each range. Missing daily-range values
 * become 0, while missing section-range values get a marker built with toNegative.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDailyTimeRangeResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSectionSortingResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingPerDayResponse
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.SectionSortingModel
import gr.valdato.kmmsharedmodule.db.models.SortingModel
import gr.valdato.kmmsharedmodule.db.models.TimeRangeModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.toNegative

internal object SortingMapper {
    fun mapToDomain(apiModel: ApiSortingPerDayResponse): SortingModel =
        SortingModel().apply {
            // A missing day passes through getOrEmpty.
            day = apiModel.day.getOrEmpty()
            // Null timeRanges adds nothing.
            timeRanges.addAll(apiModel.timeRanges?.map { mapToDomain(it) } ?: emptyList())
        }

    fun mapToDomain(apiModel: ApiDailyTimeRangeResponse) =
        DailyTimeRangeModel().apply {
            // A range with every value missing reads as 00:00 to 00:00 at position 0, which looks
            // the same as a real midnight range.
            startHour = apiModel.startHour ?: 0
            startMinute = apiModel.startMinute ?: 0
            endHour = apiModel.endHour ?: 0
            endMinute = apiModel.endMinute ?: 0
            position = apiModel.position ?: 0
        }

    fun mapToDomain(apiModel: ApiSectionSortingResponse) =
        SectionSortingModel().apply {
            // Null days adds nothing.
            days.addAll(apiModel.days.orEmpty())
            timeRanges.addAll(
                apiModel.timeRanges?.map {
                    // Missing values fall back to a negative marker
                    TimeRangeModel().apply {
                        // Using toNegative here instead of 0 keeps an absent hour or minute apart
                        // from a real zero.
                        startHour = it.startHour ?: 10.toNegative()
                        endHour = it.endHour ?: 10.toNegative()
                        startMinute = it.startMinute ?: 10.toNegative()
                        endMinute = it.endMinute ?: 10.toNegative()
                    }
                } ?: emptyList()
            )
        }
}
