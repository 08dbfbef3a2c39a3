package com.moengage.core.config

import kotlinx.serialization.Serializable

/**
 * PushKit configuration
 *
 * @see CoreConfig
 */
@Serializable
class PushKitConfig internal constructor(
    /**
     * Enabling this allows SDK to register PushKit token automatically on SDK initialization.
     *
     * PushKit token is registered only if this value is set to `true`.
     *
     * Disabling this (setting `false`) prevents any PushKit token registration
     *
     * @default `false`
     */
    private val isRegistrationEnabled: Boolean
) {


    /**
     * Factory default: PushKit token registration stays off, matching the documented `false`.
     */
    internal companion object {
        @JvmStatic
        fun defaultConfig() = PushKitConfig(false)
    }

    /**
     * The printed label is isTokenRegistrationEnabled, which differs from the property name.
     */
    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$isRegistrationEnabled)"
    }
}
