/*
 * Pairs a private default position, zero unless given, with a mutable per-day sorting list.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.SortingModel

data class KmmPositionModel(
    private val defaultPosition: Int = 0,
    val sortingPerDay: ArrayList<SortingModel> = arrayListOf()

)
