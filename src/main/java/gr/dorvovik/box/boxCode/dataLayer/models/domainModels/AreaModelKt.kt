/*
 * Gives the shared-module area model the same inside-radius test: a null centre or radius fails,
 * otherwise the distance in metres must not exceed the radius.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.location.Location
import gr.valdato.kmmsharedmodule.communication.domain.KmmAreaModel

fun KmmAreaModel.isEligible(location: Location): Boolean {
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
