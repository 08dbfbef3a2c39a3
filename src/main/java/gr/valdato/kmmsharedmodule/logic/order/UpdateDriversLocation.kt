/*
 * A reducer that copies the state with the given driver coordinates. A null state stays null, so
 * no state is created from nothing.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDriverLocationResponse

internal class UpdateDriversLocation(
    val driverLocation: ApiDriverLocationResponse,
    val viewModel: KmmOrderStatusMapViewModel
) : (KmmOrderStatusMapState?) -> KmmOrderStatusMapState? {
    override fun invoke(state: KmmOrderStatusMapState?): KmmOrderStatusMapState? {
        return state?.copy(
            driversLocation = KmmOrderStatusMapState.Location(
                driverLocation.latitude, driverLocation.longitude
            ), shouldTrackShopMarker = viewModel.shouldTrackShopMarker
        )
    }
}
