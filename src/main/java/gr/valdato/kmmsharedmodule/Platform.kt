/*
 * Reports the running platform as Android through platformType.
 */
package gr.valdato.kmmsharedmodule

import android.os.Build

class Platform {
    private val platformValue =  "Android ${Build.VERSION.SDK_INT}"
    val platformType: PlatformType
        get() = PlatformType.Android
}
