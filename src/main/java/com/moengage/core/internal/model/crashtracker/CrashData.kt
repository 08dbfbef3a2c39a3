/*
 * Immutable value holding id, trace, time and crashId, compared field by field.
 */
package com.moengage.core.internal.model.crashtracker

internal data class CrashData constructor(
    val id: Int,
    val trace: String,
    val time: Long,
    val crashId: String
)
