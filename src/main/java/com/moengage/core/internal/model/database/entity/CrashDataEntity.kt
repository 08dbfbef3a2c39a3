/*
 * Holds the same four fields as CrashData in a separate database-entity type.
 */
package com.moengage.core.internal.model.database.entity

internal data class CrashDataEntity constructor(
    val id: Int,
    val trace: String,
    val time: Long,
    val crashId: String
)
