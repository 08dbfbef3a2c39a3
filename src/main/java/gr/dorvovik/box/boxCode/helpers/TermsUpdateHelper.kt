/*
 * Decides which legal documents (terms and conditions, marketing terms, privacy notice) need a
 * re-acceptance modal, and records when the user accepts one. For each document,
 * getLastUpdateLegalDocsModel reads the stored user settings and the shared configuration into an
 * UpdateLegalDocsModel, whose shouldDisplayAlert compares the three timestamps.
 * getLegalDocumentUpdateIfNeeded collects the documents that need the modal.
 * updateUserLegalDocumentTimestamp later stores the current time, in seconds, as the user's last
 * update for one document, so that document's next check is false while the configured date is not
 * later than that time.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.databases.UserSettingsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.UserSettingsModelExt
import gr.dorvovik.box.boxCode.models.ModalsEnum
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.utils.toTimestampInSeconds
import gr.valdato.kmmsharedmodule.utils.enums.KmmLegalDocumentEnum
import java.util.Date

object TermsUpdateHelper {
    /**
     * Checks terms and conditions, marketing terms and privacy notice in that fixed order and
     * pairs each one needing an alert with its modal, so callers get up to three entries in that
     * order. It returns null instead of an empty list when none is needed.
     */
    suspend fun getLegalDocumentUpdateIfNeeded(): ArrayList<Pair<KmmLegalDocumentEnum, ModalsEnum>>? {

        val tncData = getLastUpdateLegalDocsModel(documentType = KmmLegalDocumentEnum.TERMS_AND_CONDITIONS)
        val marketingData = getLastUpdateLegalDocsModel(documentType = KmmLegalDocumentEnum.MARKETING_TERMS)
        val privacyData = getLastUpdateLegalDocsModel(documentType = KmmLegalDocumentEnum.PRIVACY_NOTICE)

        val list = arrayListOf<Pair<KmmLegalDocumentEnum, ModalsEnum>>()

        if (tncData.shouldDisplayAlert()) {
            ModalsEnum.TERMS_AND_CONDITIONS?.let {
                list.add(KmmLegalDocumentEnum.TERMS_AND_CONDITIONS to it)
            }
        }

        if (marketingData.shouldDisplayAlert()) {
            ModalsEnum.MARKETING_TERMS?.let {
                list.add(KmmLegalDocumentEnum.MARKETING_TERMS to it)
            }
        }

        if (privacyData.shouldDisplayAlert()) {
            ModalsEnum.PRIVACY_NOTICE?.let {
                list.add(KmmLegalDocumentEnum.PRIVACY_NOTICE to it)
            }
        }

        if (list.isEmpty()) {
            return null
        }

        return list
    }

    /**
     * Only the three listed documents are written and saved; any other document value changes and
     * saves nothing.
     */
    suspend fun updateUserLegalDocumentTimestamp(document: KmmLegalDocumentEnum) {
        wrapWithIOContext {
            val userSettings = UserSettingsModelExt.getUserSettings()
            // Takes the current time in milliseconds and turns it into seconds; this becomes the
            // user's last update for the document.
            val newUpdateDate = Date().time.toTimestampInSeconds()
            when (document) {
                KmmLegalDocumentEnum.TERMS_AND_CONDITIONS -> {
                    userSettings.termsAndConditionsLastUpdate = newUpdateDate
                    UserSettingsDatabase.save(userSettings)
                }
                KmmLegalDocumentEnum.MARKETING_TERMS -> {
                    userSettings.marketingTermsLastUpdate = newUpdateDate
                    UserSettingsDatabase.save(userSettings)
                }
                KmmLegalDocumentEnum.PRIVACY_NOTICE -> {
                    userSettings.privacyNoticeLastUpdate = newUpdateDate
                    UserSettingsDatabase.save(userSettings)
                }
                else -> {
                    // no ops
                }
            }
        }
    }

    /**
     * Builds the three timestamps for one document from the stored settings and the shared
     * configuration. A missing configuration or date gives a config timestamp of 0, which
     * shouldDisplayAlert treats as no update.
     */
    private suspend fun getLastUpdateLegalDocsModel(documentType: KmmLegalDocumentEnum) = wrapWithIOContext {
        val userSettings = UserSettingsModelExt.getUserSettings()

        val appFirstLaunchTimeStamp: Long = userSettings.firstLaunchTimeStamp

        when (documentType) {
            KmmLegalDocumentEnum.MARKETING_TERMS -> {
                UpdateLegalDocsModel(
                    userLastUpdateTimestamp = userSettings.marketingTermsLastUpdate,
                    configLastUpdateTimestamp = Singleton.getSharedInstance().getConfiguration()?.marketingTermsLastUpdate
                        ?: 0L,
                    appFirstLaunchTimeStamp = appFirstLaunchTimeStamp
                )
            }

            KmmLegalDocumentEnum.PRIVACY_NOTICE -> {
                UpdateLegalDocsModel(
                    userLastUpdateTimestamp = userSettings.privacyNoticeLastUpdate,
                    configLastUpdateTimestamp = Singleton.getSharedInstance().getConfiguration()?.privacyNoticeLastUpdate
                        ?: 0L,
                    appFirstLaunchTimeStamp = appFirstLaunchTimeStamp
                )
            }

            KmmLegalDocumentEnum.TERMS_AND_CONDITIONS -> {
                UpdateLegalDocsModel(
                    userLastUpdateTimestamp = userSettings.termsAndConditionsLastUpdate,
                    configLastUpdateTimestamp = Singleton.getSharedInstance().getConfiguration()?.termsAndConditionsLastUpdate
                        ?: 0L,
                    appFirstLaunchTimeStamp = appFirstLaunchTimeStamp
                )
            }

            else -> {
                // Any other document type falls back to the terms and conditions timestamps.
                UpdateLegalDocsModel(
                    userLastUpdateTimestamp = userSettings.termsAndConditionsLastUpdate,
                    configLastUpdateTimestamp = Singleton.getSharedInstance().getConfiguration()?.termsAndConditionsLastUpdate
                        ?: 0L,
                    appFirstLaunchTimeStamp = appFirstLaunchTimeStamp
                )
            }
        }
    }

    private class UpdateLegalDocsModel(
        val userLastUpdateTimestamp: Long,
        val configLastUpdateTimestamp: Long,
        val appFirstLaunchTimeStamp: Long,
    ) {
        /**
         * True only when the configuration has a date, the app was first launched at or before it,
         * and it is newer than the user's last update. Example: config 1000, first launch 900 and
         * user 950 give true; user 1000 gives false; first launch 1100 gives false.
         */
        fun shouldDisplayAlert(): Boolean {
            if (configLastUpdateTimestamp != 0L &&
                appFirstLaunchTimeStamp <= configLastUpdateTimestamp &&
                configLastUpdateTimestamp > userLastUpdateTimestamp
            ) {
                return true
            }
            return false
        }
    }
}
