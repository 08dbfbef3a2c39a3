package gr.valdato.kmmsharedmodule.base

const val ONE = 1
const val TWO = 2
// Mean Earth radius in metres
const val R = 6371000
/**
 * Used with ONEEIGHTY to convert degrees to radians: 90 * PI / 180 gives about 1.5708.
 */
const val PI = 3.141592653589793
const val ONEEIGHTY = 180.0

/**
 * A point given by latitude and longitude in degrees; either may be missing.
 */
data class KmmLocation(val latitude: Double?, val longitude: Double?) {

    /**
     * Great-circle (haversine) distance to [other] in metres, or null when either point lacks a coordinate.
     */
    fun distanceTo(other: KmmLocation): Double? {
        val latitude1 = latitude ?: return null
        val longitude1 = longitude ?: return null
        val latitude2 = other.latitude ?: return null
        val longitude2 = other.longitude ?: return null
        val latitudeDelta = (latitude2 - latitude1) * PI / ONEEIGHTY
        val longitudeDelta = (longitude2 - longitude1) * PI / ONEEIGHTY
        val a = kotlin.math.sin(latitudeDelta / TWO) * kotlin.math.sin(latitudeDelta / TWO) +
                kotlin.math.cos(latitude1 * PI / ONEEIGHTY) * kotlin.math.cos(latitude2 * PI / ONEEIGHTY) *
                kotlin.math.sin(longitudeDelta / TWO) * kotlin.math.sin(longitudeDelta / TWO)
        val c = TWO * kotlin.math.atan2(kotlin.math.sqrt(a), kotlin.math.sqrt(ONE - a))
        return R * c
    }
}
