/*
 * Holds the map state for an order: the driver's last known position and whether the shop marker
 * stays tracked.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.BaseState

import kotlinx.serialization.Serializable

data class KmmOrderStatusMapState(
    val driversLocation: Location? = null,
    val shouldTrackShopMarker: Boolean = true,
    override var uuid: String = ""
) : BaseState() {
    /**
     * Only the nested Location is marked serializable; the outer state class is not.
     */
    @Serializable
    data class Location(val latitude: Double, val longitude: Double)
}
