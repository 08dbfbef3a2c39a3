/*
 * Picks the position a sorting model should use right now: it finds the per-day sorting whose day
 * passes the weekday check, then that day's active time range, and falls back to the model's own
 * position.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.utils.Utilities
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.GeneralSortingModel
import gr.valdato.kmmsharedmodule.db.models.SortingModel

fun GeneralSortingModel.getLivePosition() : Int {
    return this.getLiveSortingModel()?.getLiveTimeRange()?.position ?: this.position
}
fun GeneralSortingModel.getLiveSortingModel() : SortingModel? {
    // Only the first day that passes counts; any later matches are ignored.
    return this.sortingPerDay.find { Utilities.weekDayValidationPasses(it.getDay()) }
}

val GeneralSortingModel.liveSortingModel: SortingModel?
    @JvmName("liveSortingModelOf") get() = getLiveSortingModel()

fun SortingModel.getLiveTimeRange() : DailyTimeRangeModel? {
    return this.timeRanges.find { it.isActiveNow() }
}
