/*
 * Once the map is ready, fits the camera to the current shop, user and driver markers. It then
 * cross-fades from the static map image to the live map container and stores eventInProgress as
 * the first of the fragment's pair of events.
 */
package gr.dorvovik.box.boxCode.fragments.order

import com.huawei.hms.maps.model.LatLng

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapFlow

class OrderStatusMapFragmentOnMapReadyClosure2x2(
    private val fragment: OrderStatusMapFragment,
    private val eventInProgress: KmmOrderStatusMapFlow.ShowInProgress
) : () -> Unit
{
    override fun invoke()
    {
        val markersToFocusOnMap: Array<LatLng?>
        // The shop position is included only when shouldTrackShopMarker is true. Any marker not
        // yet created adds a null entry to the array.
        if (fragment.shouldTrackShopMarker)
        {
            markersToFocusOnMap = arrayOf(
                fragment.shopMarker?.position,
                fragment.userMarker?.position,
                fragment.driverMarker?.position,
            )
        }
        else
        {
            markersToFocusOnMap = arrayOf(
                fragment.userMarker?.position,
                fragment.driverMarker?.position
            )
        }
        fragment.mapCameraShowMarkersBasedOnViewport(
            markersToShow = markersToFocusOnMap,
            calculateInitialZoomForAllMarkers = false,
            doWhenFinish = {
                // Once the camera is set, cross-fade from the static image to the live map
                fragment.binding?.let {
                    // If binding is null by the time the camera finishes, no fade runs and
                    // pairEvents.first stays unchanged.
                    fragment.crossFadeViews(
                        firstView = it.mapImageLayout,
                        secondView = it.mapFragmentContainer,
                        doWhenFinish = {
                            fragment.pairEvents.first = eventInProgress
                        }
                    )
                }
            }
        )
    }
}
