package com.moengage.core.config

import kotlinx.serialization.Serializable

/**
 * Firebase Cloud Messaging configuration
 *
 * @see CoreConfig
 */
@Serializable
class FcmConfig internal constructor(

    /**
     * Control for automatic registration of Firebase Token on SDK
     * initialisation.
     *
     * Setting value as `false` will prevent automatic registration.
     *
     * @default `true`
     */
    val isRegistrationEnabled: Boolean
) {


    /**
     * Factory default: automatic token registration stays on, matching the documented default of
     * `true`.
     */
    internal companion object {
        @JvmStatic
        fun defaultConfig() = FcmConfig(
            isRegistrationEnabled = true
        )
    }

    /**
     * Prints only the flag, without the class name.
     */
    override fun toString(): String {
        return "(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
