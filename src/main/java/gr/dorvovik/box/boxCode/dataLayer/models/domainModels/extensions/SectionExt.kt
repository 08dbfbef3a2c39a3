/*
 * Extension functions for home sections: their ordering position, whether they are enabled or
 * valid, and whether their time ranges apply now. Three section types are pinned to fixed extreme
 * positions. Every other type takes its live position from its general sorting model. Time-of-day
 * checks copy hours and minutes into a DailyTimeRangeModel and pass it to TimeRangesHelper, so
 * both range types use the same rule.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.helpers.TimeRangesHelper
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.SectionSortingModel
import gr.valdato.kmmsharedmodule.db.models.TimeRangeModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import gr.valdato.kmmsharedmodule.utils.orTrue

fun SectionModel.getPosition(): Int {
    when (typeEnum) {
        KmmSectionType.SearchCTA -> {
            return Int.MIN_VALUE
        }
        KmmSectionType.NAVIGATOR -> {
            // -Int.MAX_VALUE equals Int.MIN_VALUE + 1, which places NAVIGATOR directly above
            // SearchCTA's value and below any ordinary position.
            return -Int.MAX_VALUE
        }
        KmmSectionType.ShowAllShopsCTA -> {
            return Int.MAX_VALUE
        }
        else -> {
            // A missing general sorting model gives 0.
            return generalSortingModel?.getLivePosition() ?: 0
        }
    }
}

val SectionModel.position: Int
    @JvmName("positionOf") get() = getPosition()

fun SectionModel.isEnabled(): Boolean {
    // Unlike quick filters, a missing general filter counts as enabled here. Any exception from
    // either check gives false.
    return try {
        this.generalFilterModel?.let {
            it.isEnabled()
        }.orTrue() && isWithinRange()
    } catch (e: Exception) {
        false
    }
}

/**
 * Zero shops is always invalid, even when minimumShopsNumber is 0. For example, shopsCount 3 with
 * a minimum of 5 gives false.
 */
fun SectionModel.isValid(shopsCount: Int): Boolean {
    if (shopsCount == 0) { return false }
    if (this.minimumShopsNumber > shopsCount) { return false }

    return this.isEnabled()
}

/**
 * The dates are in seconds, the same rule quick filters use. An empty list passes.
 */
fun SectionModel.isWithinRange(): Boolean {
    if (this.ranges.isEmpty()) {
        return true
    }

    val time = System.currentTimeMillis()
    for (range in this.ranges) {
        // range dates are in seconds
        if ((range.beginDate * 1000L) < time && time < (range.endDate * 1000L)) {
            return true
        }
    }

    return false
}

/**
 * Returns the first range in list order that is active.
 */
fun SectionSortingModel.getActiveTimeRange(): TimeRangeModel? {
    return this.timeRanges.firstOrNull { it.isActiveNow() }
}

val SectionSortingModel.activeTimeRange: TimeRangeModel?
    @JvmName("activeTimeRangeOf") get() = getActiveTimeRange()

/**
 * True while the current time of day falls within this range.
 */
fun DailyTimeRangeModel.isActiveNow(): Boolean = TimeRangesHelper.isEligibleForTimeRange(this)

/**
 * Only the four hour and minute fields are copied. Every other field of the new model keeps its
 * default value.
 */
fun TimeRangeModel.isActiveNow(): Boolean {
    val dailyTimeRange = DailyTimeRangeModel()
    dailyTimeRange.startHour = this.startHour
    dailyTimeRange.endHour = this.endHour
    dailyTimeRange.startMinute = this.startMinute
    dailyTimeRange.endMinute = this.endMinute


    return TimeRangesHelper.isEligibleForTimeRange(dailyTimeRange)
}
