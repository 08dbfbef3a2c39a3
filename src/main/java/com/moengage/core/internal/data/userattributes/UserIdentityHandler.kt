/*
 * Keeps the stored user identity map in line with tracked identity attributes, aliases and the
 * remote-config list of identity keys. On a change, each path first batches pending data so it
 * stays grouped under the old identity. It then stores the previous and updated identity maps,
 * keeps the unique-id slot in step with "uid", and requests an asynchronous server sync. All
 * persisted state goes through the instance's repository. Errors are caught and logged, not thrown
 * to callers.
 */
package com.moengage.core.internal.data.userattributes

import android.content.Context
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.data.BACKEND_NAME_MAPPER
import com.moengage.core.internal.data.getDataType
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.logging.LogData
import com.moengage.core.internal.notifier.Notifier
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class UserIdentityHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_UserIdentityHandler"


    /**
     * Returns true only for string-valued attributes whose backend name is in the remote-config
     * identity list. An unmapped name is checked as it is. A numeric value returns false even when
     * its name is listed.
     */
    fun isUserAttributeAnIdentity(attribute: Attribute): Boolean {
        if (attribute.value.getDataType() != DataTypes.STRING) {
            return false
        }
        val key = BACKEND_NAME_MAPPER[attribute.name] ?: attribute.name
        return sdkInstance.remoteConfig.dataTrackingConfig.identities.contains(key)
    }

    /**
     * Swaps "uid" to the alias while keeping the other stored keys in both maps. For example,
     * stored {email:a}, currentUid u1 and alias u2 store current {email:a, uid:u2} and previous
     * {email:a, uid:u1}. The unique-id slot is set to u2.
     */
    fun onAliasTracked(context: Context, currentUid: String, alias: String) {
        try {
            sdkInstance.logger.log {
                "$tag onAliasTracked() : Current UID: $currentUid, Alias: $alias"
            }

            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)

            // Runs before any identity is stored, so data tracked so far is batched under the
            // identity it was tracked with.
            ReportsManager.batchData(context, sdkInstance)

            val storedIdentifiers = repository.getUserIdentity() ?: emptyMap()

            val updatedIdentifiers = buildMap {
                putAll(storedIdentifiers)
                put("uid", alias)
            }
            sdkInstance.logger.log { "$tag onAliasTracked() : Updated Identifiers: $updatedIdentifiers" }
            repository.storeUserIdentity(updatedIdentifiers)

            val previousIdentifiers = buildMap {
                putAll(storedIdentifiers)
                put("uid", currentUid)
            }
            sdkInstance.logger.log { "$tag onAliasTracked() : Previous Identifiers: $previousIdentifiers" }
            repository.storePreviousUserIdentity(previousIdentifiers)

            repository.storeUserAttributeUniqueId(alias)

            ReportsManager.createBatchAndAsyncServerSync(
                context,
                sdkInstance,
                ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                true
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onAliasTracked() : " }
        }
    }

    /**
     * Backfills "uid" into the stored identity from the stored unique id once remote config lists
     * "uid" as an identity. It returns early if the list is empty or lacks "uid", if there is no
     * unique id, or if "uid" is already stored, so an existing uid is never overwritten. Unlike
     * the other paths, it neither batches nor syncs.
     */
    fun onRemoteConfigUpdate(context: Context) {
        try {
            sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : " }

            val identifiers = sdkInstance.remoteConfig.dataTrackingConfig.identities

            if (identifiers.isEmpty()) {
                sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : No identifiers to update." }
                return
            }

            if (!identifiers.contains("uid")) {
                sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : uid is not an identifier, nothing to copy." }
                return
            }

            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val uniqueId = repository.getUserAttributeUniqueId()

            if (uniqueId.isNullOrEmpty()) {
                sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, nothing to copy" }
                return
            }

            val storedIdentifiers = repository.getUserIdentity() ?: emptyMap()
            if (storedIdentifiers.containsKey("uid")) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy."
                }
                return
            }

            val updatedIdentifiers = buildMap {
                putAll(storedIdentifiers)
                put("uid", uniqueId)
            }
            repository.storeUserIdentity(updatedIdentifiers)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onRemoteConfigUpdate() : " }
        }
    }

    fun onUserAttributeTracked(context: Context, attribute: Attribute, trackAttribute: () -> Unit) {
        sdkInstance.logger.log { "$tag onUserAttributeTracked() : $attribute" }
        // Sends a one-entry map whose key uses the same backend-name mapping as
        // isUserAttributeAnIdentity and whose value is the attribute value as a string. When
        // trackAttribute runs is left to updateIdentity.
        updateIdentity(
            context,
            mapOf((BACKEND_NAME_MAPPER[attribute.name] ?: attribute.name) to attribute.value.toString()),
            trackAttribute
        )
    }

    /**
     * Chooses one of three cases: nothing valid to set, first identity ever stored, or a change to
     * the stored identity. In each case trackAttribute runs only after storage is settled.
     */
    internal fun updateIdentity(
        context: Context,
        incomingIdentity: Map<String, String>,
        trackAttribute: () -> Unit
    ) {
        try {
            sdkInstance.logger.log { "$tag updateIdentifier() : incoming identifiers: $incomingIdentity" }

            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val storedIdentifiers = repository.getUserIdentity()

            sdkInstance.logger.log(
                4,
                null,
                { listOf(LogData("storedIdentifiers", Json.encodeToString(storedIdentifiers))) }
            ) { "$tag updateIdentifier() : stored identifiers:$storedIdentifiers" }

            // 1. Validate incoming identifiers
            val filteredByKey = incomingIdentity.filter { it.key.isNotBlank() }
            // Entries with a blank key or a blank value are dropped. For example, {"":x, email:""}
            // leaves nothing, so the attribute is only tracked.
            val identitiesToUpdate = filteredByKey.filter { it.value.isNotBlank() }

            if (identitiesToUpdate.isEmpty()) {
                // 2. Case when No identity passed to be set
                sdkInstance.logger.log { "$tag updateIdentifier() : No identifiers to update." }
                trackAttribute()
                return
            }

            // 2. Check if any identifiers were set earlier or not
            if (storedIdentifiers == null) {
                // 3. Identity is set for the first time.
                sdkInstance.logger.log { "$tag updateIdentifier() : No identifiers set earlier." }
                // First-time path: there is no previous identity to store, only the batch of
                // existing data before the new map is saved.
                ReportsManager.batchData(context, sdkInstance)
                repository.storeUserIdentity(identitiesToUpdate)
                // The unique-id slot is written only when the incoming map carries "uid".
                identitiesToUpdate["uid"]?.let {
                    repository.storeUserAttributeUniqueId(it)
                }
                // Tracking happens after the identity is stored, and before listeners are notified
                // and the sync is requested.
                trackAttribute()
                Notifier.onUserIdentitySet(sdkInstance, identitiesToUpdate)
                ReportsManager.createBatchAndAsyncServerSync(
                    context,
                    sdkInstance,
                    ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                    true
                )
                return
            }

            // 4. Identity is being updated, check if incoming identity is same as stored or not
            val isIdentityAlreadyPresent = identitiesToUpdate.all { (key, value) -> storedIdentifiers[key] == value }
            if (isIdentityAlreadyPresent) {
                trackAttribute()
                sdkInstance.logger.log { "$tag updateIdentity() : All the set identities are already present, nothing to process" }
                return
            }

            if (storedIdentifiers == identitiesToUpdate) {
                // 5. No changes were made, nothing to do here
                return
            }

            // 6. Identity has been updated and needs to be processed in following order:
            // a. Batch the existing data
            // b. Set previous-identities
            // c. Set updated-identities
            sdkInstance.logger.log { "$tag updateIdentity() : Identity will batch existing data and update identity." }
            ReportsManager.batchData(context, sdkInstance)
            // The full stored map, before merging, becomes the previous identity.
            repository.storePreviousUserIdentity(storedIdentifiers)

            // Incoming values override stored ones, and keys only in the stored map survive. For
            // example, {uid:u1, email:a} plus {email:b} gives {uid:u1, email:b}.
            val updatedIdentifiers = buildMap {
                putAll(storedIdentifiers)
                putAll(identitiesToUpdate)
            }

            sdkInstance.logger.log(
                4,
                null,
                { listOf(LogData("updatedIdentifiers", Json.encodeToString(updatedIdentifiers))) }
            ) { "$tag updateIdentifier() : update identifiers:$updatedIdentifiers" }
            sdkInstance.logger.log { "$tag updateIdentifier() : Merged identifiers: $updatedIdentifiers" }
            repository.storeUserIdentity(updatedIdentifiers)
            identitiesToUpdate["uid"]?.let {
                repository.storeUserAttributeUniqueId(it)
            }
            trackAttribute()
            // Listeners receive both the merged map and the map it replaced.
            Notifier.onUserIdentityUpdated(sdkInstance, updatedIdentifiers, storedIdentifiers)
            ReportsManager.createBatchAndAsyncServerSync(
                context,
                sdkInstance,
                ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                true
            )
        } catch (e: Throwable) {
            // A failure partway leaves earlier stores in place and skips the later steps,
            // including trackAttribute.
            sdkInstance.logger.log(1, e) { "$tag updateIdentifier() : " }
        }
    }
}
