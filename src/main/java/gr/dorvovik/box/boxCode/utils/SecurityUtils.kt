/*
 * Reports device and app facts as strings (root status, Android release, version code and name,
 * sanitized model) and a build flavor, reading app data through DSQApplication.context. Guarded
 * lookups swallow exceptions and return "false" or an empty string.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.Build
import com.scottyab.rootbeer.RootBeer
import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.utils.versions.KmmBuildFlavorEnum

object SecurityUtils {

    fun isDeviceRootedString(): String {
        return if (isDeviceRooted()) "true" else "false"
    }

    private fun isDeviceRooted(): Boolean {
        try {
            // Any exception from the RootBeer check falls through to false, so a device that can't
            // be checked reads as not rooted.
            val rootBeer = RootBeer(DSQApplication.context)
            if (rootBeer.isRooted) {
                return true
            }
        } catch (e: Exception) {

        }

        return false
    }

    fun getAndroidVersion(): String {
        return android.os.Build.VERSION.RELEASE
    }

    fun getBuildVersion(): String {
        var version = ""
        try {
            val pInfo =
                DSQApplication.context.packageManager.getPackageInfo(DSQApplication.context.packageName, 0)
            // The version code is returned as a decimal string; if the package lookup throws, the
            // empty default is returned.
            version = pInfo.versionCode.toString()
        } catch (e: Exception) {

        }
        return version
    }

    fun getVersionNumber(): String {
        var version = ""
        try {
            val pInfo =
                DSQApplication.context.packageManager.getPackageInfo(DSQApplication.context.packageName, 0)
            version = pInfo.versionName.toString()
        } catch (e: Exception) {

        }
        return version
    }

    fun getDeviceModel(): String {
        return try {
            // remove illegal chars, keeping only letters and digits
            var  model = android.os.Build.MODEL;
            // Every character outside ASCII letters and digits is dropped, e.g. "SM-G991B" becomes
            // "SMG991B".
            model = model.replace("[^A-Za-z0-9]".toRegex(), "")
            model
        } catch (e: Exception) {
            ""
        }
    }

    fun getKmmBuildFlavorEnumOrNull () : KmmBuildFlavorEnum? {
        // Always looks up the fixed code "P", and the result may be null.
        return KmmBuildFlavorEnum.getKmmBuildFlavorEnum("P")
    }
}
