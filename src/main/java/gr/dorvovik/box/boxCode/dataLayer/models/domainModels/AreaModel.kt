/*
 * Describes a circular area by centre and radius and tests whether a location lies inside it.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.location.Location

data class AreaModel(
    var lat: Double?,
    var lng: Double?,
    var radius: Double?
) {
    fun isEligible(location: Location): Boolean {
        // Fields are copied to locals so the null checks can smart-cast, and any null makes the
        // location ineligible.
        val latLocal = lat
        val lngLocal = lng
        val radiusLocal = radius
        return if (latLocal == null || lngLocal == null || radiusLocal == null) {
            false
        } else {
            Location("").apply {
                latitude = latLocal
                longitude = lngLocal
            }.distanceTo(location) <= radiusLocal
        }
    }
}
