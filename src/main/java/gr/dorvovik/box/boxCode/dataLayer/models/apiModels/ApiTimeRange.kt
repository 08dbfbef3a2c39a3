/*
 * Holds a time range as nullable start and end hour-minute pairs, all starting null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiTimeRange {
    var endHour:Int? = null
    var endMinute:Int? = null
    var startHour:Int? = null
    var startMinute:Int? = null
}
