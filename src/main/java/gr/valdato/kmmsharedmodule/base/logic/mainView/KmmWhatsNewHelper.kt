package gr.valdato.kmmsharedmodule.base.logic.mainView

import gr.valdato.kmmsharedmodule.base.utils.versions.KmmVersionUtils

class KmmWhatsNewHelper {

    /**
     * Shows What's New once per target version, only when the app is at or past that version.
     */
    fun shouldShowWN(appVersion: String?, targetVersion: String?, lastSeenAppVersion: String?): Boolean {
        if(targetVersion == null) {
            return false //if version unknown
        }

        if(appVersion == null) {
            return false
        }

        // A negative result means appVersion is older than targetVersion.
        val res = KmmVersionUtils.compareVersionNames(appVersion, targetVersion)
        if(res < 0) { //if target version is advanced than App version we don't want to show it
            return false
        }

        if(lastSeenAppVersion == null) {
            return true
        }
        // An exact string match, so "2.0" and "2.0.0" count as different versions.
        return lastSeenAppVersion != targetVersion
    }
}
