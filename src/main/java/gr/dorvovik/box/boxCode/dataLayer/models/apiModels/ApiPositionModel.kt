/*
 * Mutable holder whose two fields both stay null until assigned.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiPositionModel {
    var defaultPosition: Int? = null
    var sortingPerDay: ArrayList<ApiSortingModel>? = null
}
