/*
 * One status history entry: a status string and its change time as a Long.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiStatusHistoryModel {
    var changedAt: Long? = null
    var status: String? = null
}
