/*
 * Reports whether the device's active network says it offers internet access, using Android's
 * ConnectivityManager with the app context.
 */
package gr.valdato.kmmsharedmodule.communication

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import gr.valdato.kmmsharedmodule.base.appContext

@SuppressLint("MissingPermission")
fun isNetworkAvailable(): Boolean {
    return try {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let { manager ->
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val networkInfo = manager.getNetworkCapabilities(activeNetwork)
                // This return leaves the whole function from inside the inline let, so the false
                // below is reached only when there is no manager or no active network.
                return networkInfo?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            }
        }
        false
    } catch (e: Exception) {
        false
    }
}
