/*
 * Connects the inbox module to the core SDK's inbox hooks by reporting its module name and
 * version, deleting stored messages when SDK data is cleared, and handing database migration to
 * DatabaseMigrationHandler.
 */
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.inbox.InboxHandler
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.inbox.core.internal.repository.local.DatabaseMigrationHandler

internal class InboxHandlerImpl : InboxHandler {

    private val tag = "InboxCore_4.1.0_InboxHandlerImpl"

    /**
     * A new single-entry list is built on every read.
     */
    override val moduleInfo: List<ModuleInfo>
        get() = listOf(
            ModuleInfo(
                name = "inbox-core",
                version = "4.1.0",
            ),
        )

    /**
     * Any failure is caught and logged rather than passed to the caller, so stored messages may
     * stay in place if deletion fails.
     */
    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log { "$tag clearData() : " }
            InboxCoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                .deleteAllMessages()
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag clearData() : " }
        }
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    ) {
        // Migration runs synchronously and, unlike clearData, does not catch errors here.
        DatabaseMigrationHandler(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter,
        ).migrate()
    }
}
