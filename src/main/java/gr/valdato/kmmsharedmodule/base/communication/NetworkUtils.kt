/*
 * Reports whether the active network, looked up through the app context's connectivity service,
 * advertises internet capability, returning false when anything is missing or fails.
 */
package gr.valdato.kmmsharedmodule.base.communication

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import gr.valdato.kmmsharedmodule.base.getAppContext

actual fun isNetworkAvailable(): Boolean {
    var hasNetworkAvailable: Boolean = false
    try {
        // If the service is absent or not a ConnectivityManager, the safe cast gives null and the
        // flag stays false.
        val connectivityManager = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let {
            val network = connectivityManager.activeNetwork
            network?.let{
                // An active network with no capabilities counts as offline, so return false at
                // once.
                val nc = connectivityManager.getNetworkCapabilities(network) ?: return false
                hasNetworkAvailable = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
        return hasNetworkAvailable
    } catch (e: Exception) {
        return hasNetworkAvailable
    }
}
