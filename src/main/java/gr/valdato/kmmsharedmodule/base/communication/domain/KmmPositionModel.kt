/*
 * Holds a default position and a per-day list of SortingModel entries, which default to zero and
 * an empty ArrayList.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.SortingModel

data class KmmPositionModel(
    val defaultPosition: Int = 0,
    val sortingPerDay: java.util.ArrayList<SortingModel> = java.util.ArrayList()
)
