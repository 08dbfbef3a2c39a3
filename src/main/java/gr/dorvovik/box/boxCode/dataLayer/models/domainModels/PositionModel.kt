/*
 * Holds a default position and a per-day list of sorting entries, starting at zero and empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.db.models.SortingModel

class PositionModel {
    var defaultPosition: Int = 0
    var sortingPerDay: ArrayList<SortingModel> = ArrayList()
}
