/*
 * Immutable record pairing an id with a hashedTrace string and a syncedTime.
 */
package com.moengage.core.internal.model.database.entity

internal data class SyncedCrashEntity constructor(
    val id: Int,
    val hashedTrace: String,
    val syncedTime: Long
)
