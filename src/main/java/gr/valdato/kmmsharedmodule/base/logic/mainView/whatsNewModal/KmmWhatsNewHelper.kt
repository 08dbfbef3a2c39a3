/*
 * Decides whether the what's-new modal should show, using the running app version, the version it
 * targets and the last version the user saw.
 */
package gr.valdato.kmmsharedmodule.base.logic.mainView.whatsNewModal

import gr.valdato.kmmsharedmodule.base.utils.versions.KmmVersionUtils

class KmmWhatsNewHelper {

    fun shouldShowWN(
        appVersion: String?,
        targetVersion: String?,
        lastSeenAppVersion: String?
    ): Boolean {
        if (targetVersion == null) return false
        if (appVersion == null) return false
        if (KmmVersionUtils.compareVersionNames(appVersion, targetVersion) < 0)
            return false
        if (lastSeenAppVersion == null) return true
        // The modal shows once per target, matched by exact string: with target 2.0, a last seen
        // value of 2.0 gives false and 1.9 gives true.
        return lastSeenAppVersion != targetVersion
    }

}
