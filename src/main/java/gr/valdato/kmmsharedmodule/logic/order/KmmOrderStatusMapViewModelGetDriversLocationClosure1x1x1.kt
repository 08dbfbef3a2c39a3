/*
 * Serves as a state-update function that puts the driver's fetched coordinates into the map state.
 * It also copies the view model's current track-marker flag into that state.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDriverLocationResponse

internal class KmmOrderStatusMapViewModelGetDriversLocationClosure1x1x1(
    private val driverLocation: ApiDriverLocationResponse,
    private val model: KmmOrderStatusMapViewModel
) : (KmmOrderStatusMapState?) -> KmmOrderStatusMapState? {
    override operator fun invoke(state: KmmOrderStatusMapState?): KmmOrderStatusMapState? {
        // A null state stays null, so nothing is created; otherwise only these two fields change
        // and uuid is kept.
        return state?.copy(
            driversLocation = KmmOrderStatusMapState.Location(
                driverLocation.latitude,
                driverLocation.longitude
            ),
            shouldTrackShopMarker = model.shouldTrackShopMarker
        )
    }
}
