package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDailyTimeRangeResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSectionSortingResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimeRangeResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class SortingMapperTest {

    @Test
    fun missingBoundsOfASectionSortingAreMarkedNegativeButDailyRangesStartAtMidnight() {
        val sorting = SortingMapper.mapToDomain(
            ApiSectionSortingResponse(
                days = arrayListOf("MONDAY"),
                timeRanges = arrayListOf(ApiTimeRangeResponse(startHour = 9, startMinute = 30))
            )
        )
        val range = sorting.timeRanges.single()
        assertEquals(listOf("MONDAY"), sorting.days.toList())
        assertEquals(listOf(9, 30, -10, -10), listOf(range.startHour, range.startMinute, range.endHour, range.endMinute))

        val daily = SortingMapper.mapToDomain(ApiDailyTimeRangeResponse(endHour = 23))
        assertEquals(listOf(0, 0, 23, 0, 0), listOf(daily.startHour, daily.startMinute, daily.endHour, daily.endMinute, daily.position))
    }
}
