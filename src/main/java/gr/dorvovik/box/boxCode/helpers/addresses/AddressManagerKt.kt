/*
 * Adds a Geocoder extension that reverse-geocodes a coordinate pair on an IO thread. It asks for
 * at most two results and hands the list to onComplete on the UI thread.
 */
@file:JvmName("AddressManagerKt")

package gr.dorvovik.box.boxCode.helpers.addresses

import android.location.Address
import android.location.Geocoder
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread

internal fun Geocoder.getLocations(
    latitude: Double, longitude: Double,
    onComplete: ((List<Address>) -> Unit)?
    ) {
    // A failure on the IO thread reports an empty list
    runOnIOThreadWithLogger({
        onComplete?.invoke(ArrayList())
    }) {
        val addressList = this@getLocations.getFromLocation(latitude, longitude, 2)

        runOnUIThread {
            // A null result from getFromLocation becomes an empty list, so onComplete is never
            // given null on this path.
            onComplete?.invoke(addressList ?: listOf())
        }
    }
}
