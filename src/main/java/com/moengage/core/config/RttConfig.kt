package com.moengage.core.config

import kotlinx.serialization.Serializable

/**
 * RTT(Real Time Triggers) configuration
 *
 * @see CoreConfig
 */
@Serializable
class RttConfig internal constructor(

    /**
     * Control for RTT background sync
     *
     * @default `true`
     */
    private val isBackgroundSyncEnabled: Boolean
) {


    /**
     * Factory default: RTT background sync stays on, matching the documented `true`.
     */
    internal companion object {
        @JvmStatic
        fun defaultConfig() = RttConfig(true)
    }

    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
