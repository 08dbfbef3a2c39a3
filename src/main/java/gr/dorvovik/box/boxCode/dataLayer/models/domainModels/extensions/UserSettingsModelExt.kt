package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.databases.UserSettingsDatabase
import gr.valdato.kmmsharedmodule.db.models.UserSettingsModel
import io.realm.kotlin.ext.copyFromRealm
import java.util.Date

object UserSettingsModelExt {

    /**
     * Delete all setting records.
     */
    fun deleteSettings() {
        UserSettingsDatabase.deleteAll()
    }

    /**
     * Get current settings stored in db.
     *
     * @return UserSettingsModel
     */
    fun getUserSettings(): UserSettingsModel {
        // This object is built and discarded; the record used below gets its id separately.
        UserSettingsModel().apply { id = "UserSettingsModelId" }
        var userSettings = UserSettingsDatabase.getFirst()
        return if (userSettings != null) {
            try {
                // Detaches the record from Realm so callers can modify it outside a write
                // transaction.
                userSettings = userSettings.copyFromRealm()
            } catch (e: Exception) {
                // keep the stored object when it can't be copied
            }
            // If copying failed, the stored managed instance is returned instead.
            userSettings as UserSettingsModel
        } else {
            var newUserSettings = UserSettingsModel()
            newUserSettings.id = "UserSettingsModelId"
            // Saves then rereads, so the caller receives the persisted record rather than the
            // local instance.
            UserSettingsDatabase.save(newUserSettings)
            var savedSettings = UserSettingsDatabase.getFirst()
            if (savedSettings != null) {
                try {
                    savedSettings = savedSettings.copyFromRealm()
                } catch (e: Exception) {
                    // keep the stored object when it can't be copied
                }
                newUserSettings = savedSettings as UserSettingsModel
            }
            // Falls back to the unsaved instance when the reread finds nothing.
            newUserSettings
        }
    }

    /**
     * Set first launch timestamp returns void.
     */
    fun setFirstLaunchTimestamp() {
        val settings = getUserSettings()
        // Stored in seconds since the epoch, not milliseconds.
        settings.firstLaunchTimeStamp = Date().time / 1000
        UserSettingsDatabase.save(settings)
    }
}
