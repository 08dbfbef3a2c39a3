/*
 * One time window within a day, as start and end hour and minute, plus a position.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiDailyTimeRange {
    var endHour: Int? = null
    var endMinute: Int? = null
    var position: Int? = null
    var startHour: Int? = null
    var startMinute: Int? = null
}
