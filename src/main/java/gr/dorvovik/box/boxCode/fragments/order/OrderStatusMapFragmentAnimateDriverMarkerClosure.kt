/*
 * Moves the driver marker from startPosition toward endPosition on each tick of a value animator.
 * When the marker reaches the end point and isLatLngInMapCameraView was true, it refits the camera
 * over markersToShow and clears the animator's update listeners.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.animation.ValueAnimator

import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker

class OrderStatusMapFragmentAnimateDriverMarkerClosure(
    private val startPosition: LatLng,
    private val endPosition: LatLng,
    private val marker: Marker,
    private val isLatLngInMapCameraView: Boolean,
    private val fragment: OrderStatusMapFragment,
    private val markersToShow: Array<LatLng?>
) :
    (ValueAnimator) -> Unit
{
    override fun invoke(valueAnimator: ValueAnimator)
    {
        // The animated value is the fraction of the way travelled. For example, going from
        // latitude 10 to 20 at a fraction of 0.25 gives a latitude of 10 + 10 × 0.25 = 12.5, and
        // longitude uses the same formula.
        val percentage = valueAnimator.animatedValue as Float

        val lat =
            startPosition.latitude + (endPosition.latitude - startPosition.latitude) * percentage
        val lng =
            startPosition.longitude + (endPosition.longitude - startPosition.longitude) * percentage

        val currentPosition = LatLng(lat, lng)

        //Do not forget to update the marker's position...
        marker.position = currentPosition
        val mapCenter = currentPosition
        if (mapCenter == endPosition && isLatLngInMapCameraView)
        {
            fragment.mapCameraShowMarkersBasedOnViewport(
                markersToShow = markersToShow,
                calculateInitialZoomForAllMarkers = false,
                doWhenFinish = null
            )
            // Clears every update listener on the fragment's driver animator, if one is set.
            fragment.driverPinValueAnimator?.removeAllUpdateListeners()
        }
    }
}
