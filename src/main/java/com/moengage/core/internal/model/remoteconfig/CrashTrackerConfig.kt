/*
 * Immutable value holding a Boolean status and a Long cacheDuration, compared by value.
 */
package com.moengage.core.internal.model.remoteconfig

internal data class CrashTrackerConfig(val status: Boolean, val cacheDuration: Long)
