/*
 * Supplies a RemoteDataTrackingConfig whose every field is set to a fixed default value.
 */
package com.moengage.core.internal.model.remoteconfig

import com.moengage.core.internal.remoteconfig.DEFAULT_FLUSH_EVENTS

internal fun getDefaultRemoteDataTrackingConfig(): RemoteDataTrackingConfig {
    // Each call builds new HashSet instances, so one result can be changed without affecting
    // another; stopTrackingEvents starts as a copy of DEFAULT_FLUSH_EVENTS, while the other
    // tracking sets start empty.
    return RemoteDataTrackingConfig(
        batchSyncFrequency = 1800000L,
        minimumBatchSize = 60,
        maximumBatchSize = 30,
        stopTrackingAttributes = HashSet(),
        stopTrackingEvents = HashSet(DEFAULT_FLUSH_EVENTS),
        blacklistEventSyncTime = 43200L,
        blackListedEvents = HashSet(),
        blackListedAttributes = HashSet(),
        isFlushEnabled = true,
        inAppList = HashSet(),
        inAppSyncTime = 43200L,
        inAppLimit = 1000,
        isGeoLoggingEnabled = false,
        logRetentionTime = 3L,
        nonPersistentAttributes = emptySet()
    )
}
