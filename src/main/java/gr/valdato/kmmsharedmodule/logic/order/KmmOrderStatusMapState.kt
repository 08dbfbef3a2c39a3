/*
 * Holds the driver's location, which stays null until set, and a shop-marker tracking flag that
 * defaults to true. The nested Location is serializable.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.base.BaseState
import kotlinx.serialization.Serializable

data class KmmOrderStatusMapState(
    val driversLocation: Location? = null,
    val shouldTrackShopMarker: Boolean = true,
    override var uuid: String = ""
) : BaseState() {

    @Serializable
    data class Location(val latitude: Double, val longitude: Double)

}
