/*
 * Runs and tracks the in-app campaign meta sync for one SDK instance. The public syncMeta has two
 * paths. An IMMEDIATE call with user state data compares the uid and identities with the last
 * synced ones, or queues the request if a sync is marked in progress. Any other call checks the
 * sync interval, the last outcome and the test in-app meta, then reads the current identities from
 * core. Both paths end in the private syncMeta, which fetches meta, updates local state, fires a
 * callback and then drains one queued request, oldest first.
 */
package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.data.getIdentityJson
import com.moengage.core.internal.data.mapUserIdentifiersJson
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.serializers.toJsonObject
import com.moengage.core.internal.utils.currentSeconds
import com.moengage.core.internal.utils.getDeviceType
import com.moengage.core.internal.utils.isNotificationEnabled
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.testinapp.TestInAppEventTrackingData
import com.moengage.inapp.internal.model.testinapp.TestInAppMeta
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper
import kotlinx.serialization.json.JsonObject

class MetaSyncManager(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.1.1_MetaSyncManager"
    /**
     * Public syncMeta holds this monitor for its whole body. Nested calls through
     * triggerPendingSync re-enter it on the same thread, which JVM monitors allow.
     */
    private val metaSyncLock = Any()
    /**
     * Set true once any attempt finishes, whether it succeeded or failed. Only resetMetaSyncStatus
     * sets it back to false.
     */
    internal var hasMetaSyncCompleted = false
        private set
    /**
     * Only meaningful together with hasMetaSyncCompleted, because both start false before any
     * attempt.
     */
    private var isMetaSyncSuccessful = false
    /**
     * Set only after a successful fetch, so a failed sync with new test meta is retried on the
     * next call.
     */
    private var lastSyncedTestInAppMeta: TestInAppMeta? = null
    private var isSyncInProgress: Boolean = false
    /**
     * Starts as an empty map, but the reset sets it to null. Both are compared with !=, so they
     * count as different previous values.
     */
    private var previouslySyncedUserIdentity: Map<String, String>? = emptyMap()
    private var previouslySyncedUID: String? = null
    /**
     * Requests kept here are later run with the callbacks of the sync that drains them, not with
     * the callbacks they arrived with.
     */
    private val pendingImmediateSyncs = mutableListOf<UserStateData>()

    /**
     * True only when an attempt has finished and the latest one failed.
     */
    internal val hasMetaSyncFailed: Boolean
        get() = hasMetaSyncCompleted && !isMetaSyncSuccessful

    internal fun isMetaSyncSuccessful() = hasMetaSyncCompleted && isMetaSyncSuccessful

    /**
     * Clears the last synced uid and identities so the next immediate request differs from them.
     * For example, previous uid null against an incoming uid "a" triggers a sync. The queue and
     * lastSyncedTestInAppMeta are left as they are.
     */
    internal fun resetMetaSyncStatus() {
        sdkInstance.logger.log {
            "$tag resetMetaSyncStatus() : Reset InApp Meta sync status"
        }
        hasMetaSyncCompleted = false
        isMetaSyncSuccessful = false
        previouslySyncedUserIdentity = null
        previouslySyncedUID = null
    }

    /**
     * Any one of three conditions is enough: no successful sync yet, the interval has elapsed, or
     * the test meta changed. For example, lastSyncTime 1000 with interval 900 syncs at time 1901
     * but not at 1900, because the comparison is strict. The parameter shadows the member
     * function, and the caller passes its combined value.
     */
    internal fun isSyncRequired(
        lastSyncTime: Long,
        currentTime: Long,
        apiSyncInterval: Long,
        isMetaSyncSuccessful: Boolean,
        testInAppMeta: TestInAppMeta?
    ): Boolean {
        sdkInstance.logger.log(LogLevel.DEBUG) {
            "$tag isServerSyncRequired(): "
        }
        // Checking whether it is time to fetch new in-app
        return !isMetaSyncSuccessful ||
            lastSyncTime + apiSyncInterval < currentTime ||
            lastSyncedTestInAppMeta != testInAppMeta
    }

    // An immediate sync is only needed when the uid or the identities differ from the last synced ones
    internal fun shouldTriggerImmediateSync(
        previousUid: String?,
        previousIdentities: Map<String, String>?,
        userStateData: UserStateData?
    ): Boolean {
        val identities = userStateData?.data?.getMap("identities")
        val uid = userStateData?.data?.getString("uid")
        // For example, previous uid "u1" against incoming uid "u1" with equal identity maps gives
        // false and no sync. A null userStateData makes both sides null, so it skips only if both
        // previous values are null too.
        return uid != previousUid || identities != previousIdentities
    }

    fun syncMeta(
        context: Context,
        syncType: SyncType,
        userStateData: UserStateData?,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        synchronized(metaSyncLock) {
            sdkInstance.logger.log {
                "$tag syncMeta() : $userStateData, syncType: $syncType"
            }

            // An IMMEDIATE call without userStateData falls through to the interval-based path
            // below.
            if (syncType == SyncType.IMMEDIATE && userStateData != null) {
                if (isSyncInProgress) {
                    sdkInstance.logger.log(LogLevel.DEBUG) {
                        "$tag syncMeta(): Sync already in progress, adding to pendingImmediateSyncs"
                    }
                    // Returns without invoking either callback; the request waits in the queue.
                    pendingImmediateSyncs.add(userStateData)
                    sdkInstance.logger.log(LogLevel.DEBUG) {
                        "$tag syncMeta(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
                    }
                    return
                }
                if (!shouldTriggerImmediateSync(
                        previouslySyncedUID,
                        previouslySyncedUserIdentity,
                        userStateData
                    )
                ) {
                    sdkInstance.logger.log(LogLevel.DEBUG) {
                        "$tag syncMeta(): user identifiers are unchanged, cancelling sync with " +
                            "$syncType"
                    }
                    // A skipped request still drains the next queued entry, so the queue does not
                    // stall. With an empty queue this also marks the sync as completed.
                    triggerPendingSync(context, syncType, onMetaSyncSuccess, onMetaSyncFailed)
                    return
                }
                // This path never updates previouslySyncedUID or previouslySyncedUserIdentity.
                // Later comparisons still use the values from the last interval-path sync or the
                // reset.
                syncMeta(
                    context = context,
                    identifiers = userStateData.mapUserIdentifiersJson(),
                    onMetaSyncSuccess = onMetaSyncSuccess,
                    onMetaSyncFailed = onMetaSyncFailed
                )
                return
            }

            sdkInstance.logger.log {
                "$tag syncMeta() : will try syncing meta"
            }
            val inAppRepository =
                InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val testInAppMeta = inAppRepository.getTestInAppMetaData()
            val syncRequired = isSyncRequired(
                lastSyncTime = inAppRepository.getLastSyncTime(),
                currentTime = currentSeconds(),
                apiSyncInterval = inAppRepository.getApiSyncInterval(),
                isMetaSyncSuccessful = isMetaSyncSuccessful(),
                testInAppMeta = testInAppMeta
            )
            // When no sync is required, neither callback fires and the queue is not drained.
            if (syncRequired) {
                fetchUserIdentitiesAndSyncMeta(
                    context = context,
                    onMetaSyncSuccess = onMetaSyncSuccess,
                    onMetaSyncFailed = onMetaSyncFailed
                )
            }
        }
    }

    private fun syncMeta(
        context: Context,
        identifiers: JsonObject,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        try {
            sdkInstance.logger.log {
                "$tag syncMeta() :  identifiers: $identifiers "
            }
            // Cleared by onMetaSyncCompleted on either outcome, or by triggerPendingSync.
            isSyncInProgress = true
            val inAppRepository =
                InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val testInAppMeta = inAppRepository.getTestInAppMetaData()
            // Failures surface as exceptions, which the catch below sorts by type.
            inAppRepository.fetchInAppCampaignMeta(
                getDeviceType(context),
                isNotificationEnabled(context),
                CoreInternalHelper.getInSessionAttributes(context, sdkInstance).toJsonObject(),
                identifiers,
                testInAppMeta
            )
            // perform post meta fetch actions
            inAppRepository.deleteExpiredCampaigns()
            inAppRepository.updateCache()
            val triggeredInAppHandler =
                InAppInstanceProvider.getTriggeredInAppHandlerInstance(context, sdkInstance)
            // The handler is notified before the flags change.
            triggeredInAppHandler.onMetaSyncCompleted()
            // Flags are set before onMetaSyncSuccess runs, so the callback already sees
            // isMetaSyncSuccessful() as true.
            isMetaSyncSuccessful = true
            onMetaSyncCompleted()
            lastSyncedTestInAppMeta = testInAppMeta
            onMetaSyncSuccess.invoke(context)
        } catch (e: Throwable) {
            // Only an API failure records the test in-app fail event. A disabled account or SDK is
            // logged without the exception.
            if (e is NetworkRequestFailedException) {
                sdkInstance.logger.log(LogLevel.ERROR, e) {
                    "$tag syncMeta() : Meta Sync API Failed"
                }
                TestInAppEventHelper.trackTestInAppEvent(
                    sdkInstance,
                    TestInAppEventTrackingData(
                        eventType = "TEST_INAPP_META_SYNC_FAIL",
                        currentState = getCurrentState(sdkInstance)
                    )
                )
            } else if (e is NetworkRequestDisabledException) {
                sdkInstance.logger.log(LogLevel.ERROR) {
                    "$tag syncMeta() : Account or SDK Disabled."
                }
            } else {
                sdkInstance.logger.log(LogLevel.ERROR, e) {
                    "$tag syncMeta() : "
                }
            }
            isMetaSyncSuccessful = false
            onMetaSyncCompleted()
            onMetaSyncFailed.invoke(context)
        } finally {
            // Runs after success and failure alike. Draining one entry can recurse back here, so
            // the queue empties one entry per nested call.
            triggerPendingSync(context, SyncType.IMMEDIATE, onMetaSyncSuccess, onMetaSyncFailed)
        }
    }

    /**
     * Reads the current uid and identities from core and stores them as last synced before the
     * fetch. They are kept whether or not the fetch succeeds.
     */
    private fun fetchUserIdentitiesAndSyncMeta(
        context: Context,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        sdkInstance.logger.log(LogLevel.DEBUG) {
            "$tag fetchUserIdentitiesAndSyncMeta():"
        }
        previouslySyncedUserIdentity = CoreInternalHelper.getUserIdentities(context, sdkInstance)
        previouslySyncedUID = CoreInternalHelper.getUserUniqueId(context, sdkInstance)
        sdkInstance.logger.log(LogLevel.DEBUG) {
            "$tag fetchUserIdentitiesAndSyncMeta(): user identity: $previouslySyncedUserIdentity, uid: $previouslySyncedUID"
        }
        syncMeta(
            context = context,
            identifiers = getIdentityJson(previouslySyncedUID, previouslySyncedUserIdentity, null),
            onMetaSyncSuccess = onMetaSyncSuccess,
            onMetaSyncFailed = onMetaSyncFailed
        )
    }

    private fun onMetaSyncCompleted() {
        isSyncInProgress = false
        hasMetaSyncCompleted = true
    }

    /**
     * Errors are logged and swallowed, so the finally block in syncMeta cannot throw from here.
     */
    private fun triggerPendingSync(
        context: Context,
        syncType: SyncType,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        try {
            sdkInstance.logger.log {
                "$tag triggerPendingSync(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
            }
            if (pendingImmediateSyncs.isNotEmpty()) {
                // Removing index 0 processes requests in arrival order. Each caller here passes
                // IMMEDIATE, so the entry takes the identity-comparison path.
                syncMeta(
                    context = context,
                    syncType = syncType,
                    userStateData = pendingImmediateSyncs.removeAt(0),
                    onMetaSyncSuccess = onMetaSyncSuccess,
                    onMetaSyncFailed = onMetaSyncFailed
                )
            } else {
                isSyncInProgress = false
                hasMetaSyncCompleted = true
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag triggerPendingSync(): "
            }
        }
    }
}
