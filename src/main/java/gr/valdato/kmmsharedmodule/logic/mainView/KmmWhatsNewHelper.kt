/*
 * Decides whether to show content tied to a target version, given the running app version and the
 * last-seen version.
 */
package gr.valdato.kmmsharedmodule.logic.mainView

import gr.valdato.kmmsharedmodule.utils.versions.KmmVersionUtils

class KmmWhatsNewHelper {

    fun shouldShowWN(appVersion: String?, targetVersion: String? , lastSeenAppVersion: String?) : Boolean {
        if (targetVersion == null) return false
        if (appVersion == null) return false
        // A negative result from compareVersionNames means the app is older than the target, so
        // the content is hidden.
        if (KmmVersionUtils.compareVersionNames(appVersion, targetVersion) < 0) return false
        if (lastSeenAppVersion == null) return true
        // The content is shown once per target, until the last-seen version equals it.
        if (lastSeenAppVersion != targetVersion) return true
        return false
    }
}
