/*
 * Converts sorting API responses into database models through three mapToDomain overloads, chosen
 * by argument type. The SortingModel overload delegates each of its time ranges to the
 * ApiDailyTimeRangeResponse overload. Missing numbers in daily ranges become 0, while missing
 * numbers in section time ranges become 10.toNegative().
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDailyTimeRangeResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSectionSortingResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSortingResponse
import gr.valdato.kmmsharedmodule.base.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionSortingModel
import gr.valdato.kmmsharedmodule.base.db.models.SortingModel
import gr.valdato.kmmsharedmodule.base.db.models.TimeRangeModel
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.toNegative

object SortingMapper {

    fun mapToDomain(apiModel: ApiSortingResponse): SortingModel {
        return SortingModel().apply {
            this.day = apiModel.day.getOrEmpty()
            // A null timeRanges list leaves the model's ranges empty, and the original order is
            // kept. Inside apply, this refers to the SortingModel, so the mapper is qualified
            // explicitly to reach the daily-range overload.
            apiModel.timeRanges?.forEach { apiTimeRange ->
                this.timeRanges.add(
                    this@SortingMapper.mapToDomain(
                        apiModel = apiTimeRange
                    )
                )
            }
        }
    }

    fun mapToDomain(apiModel: ApiDailyTimeRangeResponse): DailyTimeRangeModel {
        return DailyTimeRangeModel().apply {
            // Each missing field defaults to 0 on its own. For example, startHour null with
            // startMinute 30 gives a start of 0:30, and position falls back to 0.
            this.startHour = apiModel.startHour ?: 0
            this.startMinute = apiModel.startMinute ?: 0
            this.endHour = apiModel.endHour ?: 0
            this.endMinute = apiModel.endMinute ?: 0
            this.position = apiModel.position ?: 0
        }
    }

    fun mapToDomain(apiModel: ApiSectionSortingResponse): SectionSortingModel {
        return SectionSortingModel().apply {
            // Days are appended to whatever the new model's list already holds, and null days add
            // nothing.
            this.days.addAll(apiModel.days ?: arrayListOf())
            apiModel.timeRanges?.forEach { apiTimeRange ->
                this.timeRanges.add(
                    TimeRangeModel().apply {
                        // These defaults use 10.toNegative() instead of the 0 that the daily-range
                        // overload uses, so the two mappings treat absent times differently.
                        this.startHour = apiTimeRange.startHour ?: 10.toNegative()
                        this.endHour = apiTimeRange.endHour ?: 10.toNegative()
                        this.startMinute = apiTimeRange.startMinute ?: 10.toNegative()
                        this.endMinute = apiTimeRange.endMinute ?: 10.toNegative()
                    }
                )
            }
        }

    }
}
