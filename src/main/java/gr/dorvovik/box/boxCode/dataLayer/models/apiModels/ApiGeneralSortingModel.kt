/*
 * Adds a position, defaulting to zero, and per-day sorting entries to the action model.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

open class ApiGeneralSortingModel : ApiGeneralActionModel() {
     val position: Int = 0
    val sortingPerDay: ArrayList<ApiSortingModel> = arrayListOf()
}
