/*
 * Builds the standalone ObjectSerializer for DarkMode, cast unchecked to KSerializer<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Serializer for the DarkMode singleton
internal object KmmMenuItemTypeSettingsDataTypeDarkModeClosure : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // No fields are written for this object, and decoding returns the DarkMode instance given
        // here; the serial name mirrors its sealed-serializer entry.
        return ObjectSerializer<KmmMenuItem.Type.SettingsDataType.DarkMode>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType.DarkMode",
            KmmMenuItem.Type.SettingsDataType.DarkMode, arrayOf()
        ) as KSerializer<Any>
    }
}
