/*
 * Callback interface through which an implementer receives each reported Location.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import android.location.Location

interface BoxLocationDelegate {
    fun onLocationChanged(location: Location)
}
