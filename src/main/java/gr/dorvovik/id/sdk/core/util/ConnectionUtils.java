/*
 * Classifies the device's active network as Wi-Fi, mobile data, none, or undeterminable, and
 * offers a connected-or-connecting check through the older NetworkInfo API.
 */
package gr.dorvovik.id.sdk.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectionUtils {
    /**
     * getActiveNetwork needs API 23. A missing context or connectivity service gives NA, and no
     * active network gives NO_CONNECTION. Cellular is tested before Wi-Fi, so a network reporting
     * both is DATA; any other transport, such as Ethernet, falls through to NO_CONNECTION.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static ConnectionType getConnectionType(Context context) {
        if (context == null) return ConnectionType.NA;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return ConnectionType.NA;

        Network capabilities = cm.getActiveNetwork();
        if (capabilities == null) return ConnectionType.NO_CONNECTION;

        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(capabilities);
        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            return ConnectionType.DATA;
        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            return ConnectionType.WIFI;
        return ConnectionType.NO_CONNECTION;
    }

    public static boolean isConnectedViaCellularNetwork(Context context) {
        return getConnectionType(context) == ConnectionType.DATA;
    }

    /**
     * Has no null guards, so context must be non-null and provide the connectivity service.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public enum ConnectionType {
        WIFI, DATA, NO_CONNECTION, NA
    }
}
